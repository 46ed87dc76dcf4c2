/*
 * Maps the AliPay result of non-subscription orders to payInProgress and reports it with tag "a",
 * where AliPayResultListener uses "b".
 */
package app.pay.commodity;

import androidx.annotation.NonNull;

import com.dalderix.business.data.PayFailedResultConst;

import app.callback.PayFailureCallback;

import common.util.AppUtils;

/**
 * 功能描述: 支付宝支付结果回调
 */
public class AliPayRetryResultListener implements PayFailureCallback {
    public final AliPayRetryOrderCallback retryCallback;

    public AliPayRetryResultListener(AliPayRetryOrderCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void onPaySuccess() {
        // postValue is used because AliPayTask calls back from a pool thread.
        retryCallback.viewModel.payInProgress.postValue(true);
        AppUtils.reportPaySuccess("a");
    }

    @Override
    public void onPayFailed(@NonNull PayFailedResultConst pfrc, int payMethod) {
        retryCallback.viewModel.payInProgress.postValue(false);
        AppUtils.reportPayFailed("a", pfrc, payMethod);
    }
}
