/*
 * Starts a purchase for the chosen product and shows a loading dialog first. It then either asks
 * for an AliPay order, choosing the callback by isSub, or posts the product id to the wechatPay
 * path. The callbacks close the dialog, and for AliPay they later set payInProgress. commodities
 * is filled by CommodityConfigCallback.
 */
package app.pay.commodity;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalderix.business.data.vip.CommodityDetail;

import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.toast.ToastHelper;
import app.wallpaper.dialog.DimmedSingletonDialog;

import common.util.AppUtils;

import java.util.List;

/**
 * 功能描述: 支付视图模型
 */
public class CommodityPayViewModel extends ViewModel {
    public final MutableLiveData<List<CommodityDetail>> commodities = new MutableLiveData<>();
    public final MutableLiveData<Boolean> payInProgress = new MutableLiveData<>();

    public void pay(CommodityDetail product, boolean aliPay, Activity activity) {
        // A null product only shows the toast and never opens the dialog, so nothing is left to
        // dismiss.
        if (product == null) {
            ToastHelper.showToast("支付异常，请稍后再试");
            return;
        }
        //显示加载提示
        DimmedSingletonDialog.showInstance(activity);
        if (aliPay) {
            boolean sub = product.isSub();
            AppUtils.requestAliPayOrder(product.id, sub ? new AliPayOrderCallback(this)
                : new AliPayRetryOrderCallback(this));
        } else {
            int id = product.id;
            WeChatPayCallback callback = new WeChatPayCallback(this);
            HttpRequest.Builder builder = new HttpRequest.Builder();
            // This is a path only; JsonPostTask prefixes the backend host.
            builder.url = "/wallpaper_service/api/pay/wechatPay";
            builder.put("id", id);
            HttpClient.InstanceHolder.instance.post(
                    builder.build(), callback);
        }
    }
}
