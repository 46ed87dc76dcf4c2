/*
 * Handles a boolean payment result. True shows a success toast and hands control to the activity's
 * success flow; false only shows a failure toast.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.dalderix.business.ui.VipActivity;

import java.util.Objects;

public final class VipPayResultObserver implements Observer {
    public final VipActivity activity;

    @Override
    public final void onChanged(Object it) {
        VipActivity activity = this.activity;
        // The unboxing throws NullPointerException if the emission is null.
        boolean success = (boolean) it;
        Objects.requireNonNull(activity);
        if (success) {
            app.toast.ToastHelper.showToast("支付宝支付成功");
            activity.finishPaySuccess();
            if (activity.commodityAdapter.getSelectedCommodity() != null) {
                activity.commodityAdapter.getSelectedCommodity().isSub();
            }
        } else {
            app.toast.ToastHelper.showToast("支付宝支付失败");
        }
    }

    public VipPayResultObserver(VipActivity activity) {
        this.activity = activity;
    }
}
