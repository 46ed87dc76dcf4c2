/*
 * Exposes Boolean LiveData, which loadVipStatus fills through a VipStatusObserver once the request
 * answers.
 */
package app.vip.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.util.AppUtils

class VipViewModel : ViewModel() {

    @JvmField
    val vipResultLiveData = MutableLiveData<Boolean>()

    fun loadVipStatus() {
        AppUtils.requestVipStatus(VipStatusObserver(this))
    }

}
