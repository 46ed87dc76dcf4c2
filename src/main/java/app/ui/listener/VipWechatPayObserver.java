/*
 * Handles a payment result object. Success runs the activity's success flow, shows a toast and
 * reports the success; failure reports the error code and shows no toast. A null emission is
 * ignored.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.purchase.WxResult;
import com.dalderix.business.data.PayFailedResultConst;
import com.dalderix.business.ui.VipActivity;
import common.util.AppUtils;

import java.util.Objects;

public final class VipWechatPayObserver implements Observer {
    public final VipActivity activity;

    @Override
    public final void onChanged(Object it) {
        WxResult result = (WxResult) it;
        VipActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (result != null) {
            if (result.success) {
                activity.finishPaySuccess();
                app.toast.ToastHelper.showToast("微信支付成功");
                AppUtils.reportPaySuccess("a");
                // This early return stops the failure report below from also running after a
                // success.
                return;
            }
            // Error code -2 is reported as CANCEL and every other code as OTHER, with the raw code
            // passed along. For example, -1 maps to OTHER.
            AppUtils.reportPayFailed("a", result.errorCode == -2 ? PayFailedResultConst.CANCEL : PayFailedResultConst.OTHER, result.errorCode);
        }
    }

    public VipWechatPayObserver(VipActivity activity) {
        this.activity = activity;
    }
}
