/*
 * Handles the VIP status reply for one VipViewModel. On success it posts true and saves the status
 * to UserStore. On failure it posts false and saves nothing.
 */
package app.vip.ui

import app.util.UserStore
import com.dalderix.business.data.vip.UserVipStatus
import com.dalderix.business.net.IResponse

class VipStatusObserver(@JvmField val vipViewModel: VipViewModel) : IResponse<UserVipStatus> {
    override fun onSuccess(userVipStatus: UserVipStatus) {
        vipViewModel.vipResultLiveData.postValue(true)
        UserStore.setVipStatus(userVipStatus)
    }

    override fun onFailure(code: String, msg: String) {
        vipViewModel.vipResultLiveData.postValue(false)
    }

}
