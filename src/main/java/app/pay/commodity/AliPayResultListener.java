/*
 * Turns the AliPay result for subscription orders into the view model's payInProgress value and
 * reports the result with tag "b".
 */
package app.pay.commodity;

import androidx.annotation.NonNull;

import com.dalderix.business.data.PayFailedResultConst;

import app.callback.PayFailureCallback;

import common.util.AppUtils;

/**
 * 功能描述: 支付宝支付结果回调
 */
public class AliPayResultListener implements PayFailureCallback {
    public final AliPayOrderCallback orderCallback;

    public AliPayResultListener(AliPayOrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onPaySuccess() {
        // postValue is used because AliPayTask runs on a pool thread; observers still receive the
        // value on the main thread.
        orderCallback.viewModel.payInProgress.postValue(true);
        AppUtils.reportPaySuccess("b");
    }

    @Override
    public void onPayFailed(@NonNull PayFailedResultConst pfrc, int payMethod) {
        orderCallback.viewModel.payInProgress.postValue(false);
        AppUtils.reportPayFailed("b", pfrc, payMethod);
    }
}
