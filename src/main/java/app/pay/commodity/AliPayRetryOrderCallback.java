/*
 * Same flow as AliPayOrderCallback, but for products whose isSub is false, with
 * AliPayRetryResultListener handling the payment result.
 */
package app.pay.commodity;

import com.dalderix.business.data.AliPayHandleInfo;
import com.dalderix.business.net.IResponse;

import app.purchase.AliPayTask;
import app.thread.ThreadPools;
import app.toast.ToastHelper;
import app.wallpaper.dialog.DimmedSingletonDialog;

/**
 * 功能描述: 阿里支付请求回调
 */
public class AliPayRetryOrderCallback implements IResponse<AliPayHandleInfo> {
    public final CommodityPayViewModel viewModel;

    public AliPayRetryOrderCallback(CommodityPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(AliPayHandleInfo data) {
        //隐藏 loading
        DimmedSingletonDialog.dismissInstance();
        if (data != null) {
            //请求阿里支付协议
            AliPayRetryResultListener listener = new AliPayRetryResultListener(this);
            ThreadPools pools = ThreadPools.SingletonHolder.instance;
            AliPayTask request = new AliPayTask(data, listener);
            pools.executor.execute(request);
        } else {
            ToastHelper.showToast("支付异常，请稍后再试");
        }
    }

    @Override
    public void onFailure(String code, String message) {
        DimmedSingletonDialog.dismissInstance();
        // Request errors show the same toast as an empty order.
        ToastHelper.showToast("支付异常，请稍后再试");
    }
}
