package app.vip.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VipViewModel : ViewModel() {

    @JvmField
    val resultLiveData = MutableLiveData<Boolean>()

}
