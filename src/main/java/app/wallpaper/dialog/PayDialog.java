/*
 * Non-cancelable payment dialog that shows one native ad and wires two of its views to listeners.
 * pay() puts up the shared dimmed overlay and asks the server for an AliPayHandleInfo, through the
 * sign request for subscriptions or AppUtils.requestAliPayOrder otherwise. Once the info arrives,
 * it runs an AliPayTask on the shared executor with a callback that holds this dialog. Each
 * response path clears the overlay first, and a null reply or a failure ends in the same error
 * toast.
 */
package app.wallpaper.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.dalderix.base.utils.Logger;
import com.dalderix.business.data.AliPayHandleInfo;
import com.dalderix.business.data.vip.CommodityDetail;
import com.dalderix.business.net.IResponse;

import app.dialog.BaseWidthRatioDialog;
import app.wallpaper.R;
import app.thread.ThreadPools;
import app.ad.NativeAdHelper;
import app.callback.ClickCallback;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.purchase.AliPayTask;

import java.util.List;
import common.util.AppUtils;

/**
 * @description 支付弹窗
 */
public class PayDialog extends BaseWidthRatioDialog implements GMNativeAdLoadCallback {

    /**
     * The helper is given this dialog, which implements GMNativeAdLoadCallback.
     */
    public final NativeAdHelper adHelper = new NativeAdHelper(this);
    public final CommodityDetail commodity;

    /**
     * Null until setupViews looks it up; onAdLoaded renders the ad into it.
     */
    public FrameLayout adContainer;

    /**
     * Taken from the constructor's context by a cast, so that context must implement ClickCallback
     * or construction throws ClassCastException.
     */
    public final ClickCallback payListener;

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void setupViews() {
        adContainer = findViewById(R.id.ad_container);
        View writeOffView = findViewById(R.id.bottom_margin_view);
        final TextView buyButton = findViewById(R.id.confirm_text_view);
        // Both views are null-checked, so a layout without one of them still opens without a click
        // handler for it.
        if (writeOffView != null) {
            writeOffView.setOnClickListener(new ShowStepClickListener(PayDialog.this));
        }
        if (buyButton != null) {
            buyButton.setOnClickListener(new PermissionActionClickListener(PayDialog.this));
        }
        // Requested after adContainer is found, because the loaded ad is rendered into that
        // container.
        adHelper.requestAd("YOUR_PAY_AD_UNIT_ID", 1, 1, 306, 127);
    }

    /**
     * Entry point for buying: commodity picks the request and id is its only parameter; activity
     * hosts the overlay.
     */
    public void pay(CommodityDetail commodity, Activity activity) {
        // A null commodity returns before the overlay is shown, so there is nothing to dismiss.
        if (commodity == null) {
            app.toast.ToastHelper.showToast("支付异常，请稍后再试");
            return;
        }
        // Shown before the request; both callbacks of either branch dismiss it before doing
        // anything else.
        DimmedSingletonDialog.showInstance(activity);
        boolean sub = commodity.isSub();
        int id = commodity.id;
        // Subscriptions request sign data from alipaySign and use SubscriptionPayCallback.
        // Others use the second request with OrderPayCallback.
        if (sub) {
            IResponse<AliPayHandleInfo> response = new IResponse<AliPayHandleInfo>() {
                @Override
                public void onSuccess(AliPayHandleInfo data) {
                    DimmedSingletonDialog.dismissInstance();
                    if (data != null) {
                        SubscriptionPayCallback callback = new SubscriptionPayCallback(PayDialog.this);
                        ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
                        AliPayTask task = new AliPayTask(data, callback);
                        threadPools.executor.execute(task);
                    } else {
                        app.toast.ToastHelper.showToast("支付异常，请稍后再试");
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    DimmedSingletonDialog.dismissInstance();
                    app.toast.ToastHelper.showToast("支付异常，请稍后再试");
                }
            };
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = "/wallpaper_service/api/pay/alipaySign";
            // The sign request sends only the commodity id.
            builder.put("id", id);
            HttpClient.InstanceHolder.instance.post(builder.build(), response);
        } else {
            IResponse<AliPayHandleInfo> response = new IResponse<AliPayHandleInfo>() {
                @Override
                public void onFailure(String code, String msg) {
                    DimmedSingletonDialog.dismissInstance();
                    app.toast.ToastHelper.showToast("支付异常，请稍后再试");
                }

                @Override
                public void onSuccess(AliPayHandleInfo data) {
                    DimmedSingletonDialog.dismissInstance();
                    if (data != null) {
                        OrderPayCallback callback = new OrderPayCallback(PayDialog.this);
                        ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
                        AliPayTask task = new AliPayTask(data, callback);
                        threadPools.executor.execute(task);
                    } else {
                        app.toast.ToastHelper.showToast("支付异常，请稍后再试");
                    }
                }
            };
            AppUtils.requestAliPayOrder(id, response);
        }
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
        GMUnifiedNativeAd unifiedNativeAd = adHelper.nativeAd;
        adHelper.logLoadInfo();
        if (ads.isEmpty()) {
            AppUtils.log(Logger.LogStyle.ERROR, "PayDialog",
                    "on FeedAdLoaded: ad is null!");
            return;
        }

        // 只展示第一个广告
        GMNativeAd ad = ads.get(0);
        adHelper.renderNativeAd(ad, adContainer);
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        // A failed load is ignored and the dialog stays usable without an ad.
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the show with code 4 once, when the dialog is created.
        AppUtils.logShow(4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    public PayDialog(Context context, CommodityDetail commodity) {
        super(context);
        this.commodity = commodity;
        this.payListener = (ClickCallback) context;
    }

    @Override
    public float getWidthRatio() {
        return 0.7f;
    }
}
