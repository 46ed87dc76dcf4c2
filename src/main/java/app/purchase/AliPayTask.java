/*
 * Runs an Alipay payment for one order string and reports the result to a PayFailureCallback on
 * the UI thread. run waits for PayTask.payV2, called with the top activity, to return its result
 * map. It then turns resultStatus 6001 into PayCancelTask and 9000 into PaySuccessTask; any other
 * status goes to PayOtherErrorTask.
 */
package app.purchase;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.data.AliPayHandleInfo;

import app.callback.PayFailureCallback;

import app.toast.ToastHelper;

import common.util.ActivityHolder;

import common.util.AppUtils;

import java.util.Map;

public final class AliPayTask implements Runnable {
    public final AliPayHandleInfo payInfo;
    public final PayFailureCallback listener;

    public AliPayTask(AliPayHandleInfo pPayInfo, PayFailureCallback pListener) {
        this.payInfo = pPayInfo;
        this.listener = pListener;
    }

    @Override
    public final void run() {
        PayFailureCallback callback = this.listener;
        AppUtils.log("测试商品id：" + payInfo);

        Map<String, String> payResult = new PayTask(ActivityHolder.getTopActivity()).payV2(payInfo.orderStr, true);

        // A null result map reports nothing to the callback.
        if (payResult != null) {
            AppUtils.log("测试支付：" + payResult);
            String status = payResult.get("resultStatus");
            // A missing resultStatus gives a null code, which falls to the last branch.
            Integer code = status == null ? null : Integer.parseInt(status);
            Runnable task;
            if (code != null && code == 6001) {
                // The cancel toast shows the memo text returned by the SDK, not a fixed message.
                ToastHelper.showToast(payResult.get("memo"));
                task = new PayCancelTask(callback, code);
                ThreadUtils.runOnUiThread(task);
            } else if (code != null && code == 9000) {
                task = new PaySuccessTask(callback);
                ThreadUtils.runOnUiThread(task);
            } else {
                // A null code is passed on as is; PayOtherErrorTask then skips the callback.
                ThreadUtils.runOnUiThread(new PayOtherErrorTask(code, callback));
                ToastHelper.showToast("支付异常，请稍后再试");
            }
        }
    }

}
