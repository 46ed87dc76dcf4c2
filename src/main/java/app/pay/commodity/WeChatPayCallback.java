/*
 * Takes the prepay data returned by the wechatPay request and starts payment through the SDK's
 * IWXAPI. The view model passed to the constructor is not kept.
 */
package app.pay.commodity;

import com.dalderix.business.data.WeChatPayHandleInfo;
import com.dalderix.business.net.IResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.purchase.WxApiHolder;
import app.toast.ToastHelper;
import app.wallpaper.dialog.DimmedSingletonDialog;

import common.util.AppUtils;

/**
 * 功能描述: 微信支付请求回调
 */
public class WeChatPayCallback implements IResponse<WeChatPayHandleInfo> {
    public WeChatPayCallback(CommodityPayViewModel viewModel) {
        //noop
    }

    @Override
    public void onSuccess(WeChatPayHandleInfo wxPayInfo) {
        //隐藏 loading
        DimmedSingletonDialog.dismissInstance();

        // The API object is created and registered once per process, with the appId of the first
        // successful reply. Later replies reuse it even if their appId differs.
        if (!WxApiHolder.registered) {
            WxApiHolder.registered = true;
            WxApiHolder.wxApi = WXAPIFactory.createWXAPI(AppUtils.appContext, null);
            WxApiHolder.wxApi.registerApp(wxPayInfo.appId);
        }
        PayReq payReq = new PayReq();
        //应用ID
        payReq.appId = wxPayInfo.appId;
        //商户号
        payReq.partnerId = wxPayInfo.mchId;
        //预支付交易会话ID
        payReq.prepayId = wxPayInfo.prepayId;
        //扩展字段
        payReq.packageValue = "Sign=WXPay";
        //随机字符串
        payReq.nonceStr = wxPayInfo.noncestr;
        //时间戳
        payReq.timeStamp = wxPayInfo.timestamp;
        //签名
        payReq.sign = wxPayInfo.sign;
        //发起请求，调起微信前去支付
        IWXAPI wxApi = WxApiHolder.wxApi;
        // This only hands the request to the payment app; no payment result is read in this class.
        wxApi.sendReq(payReq);
    }

    @Override
    public void onFailure(String code, String message) {
        DimmedSingletonDialog.dismissInstance();
        ToastHelper.showToast("支付异常，请稍后再试");
    }
}
