/*
 * Requests native feed ads from the mediation SDK and renders a loaded ad into a FrameLayout
 * container. requestAd first records the slot, count, style and image size in fields. It then
 * loads at once if the SDK config is ready, or defers to configCallback, which replays the load
 * from those fields. Load results go to the callback given at construction. renderNativeAd takes a
 * loaded GMNativeAd, attaches the dislike, express and video listeners, and starts rendering. The
 * express listener places the view in the container once rendering succeeds. logLoadInfo prints
 * the load info of the latest request.
 */
package app.ad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.dalderix.base.utils.Logger;
import com.dalderix.bubble.R;

import common.util.ActivityHolder;
import common.util.AppInfoUtils;
import common.util.AppUtils;

public class NativeAdHelper {
    /**
     * Log tag shared by every debug line this class writes.
     */
    public static final String TAG = "e";

    //监听器
    public final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        // Replays the load from the adSlotId, adCount and adStyleType fields. loadNativeAd also
        // reads imageWidth and imageHeight, so requestAd must set all five before this callback is
        // registered.
        @Override
        public void configLoad() {
            //配置加载完毕后会回调该方法，此时可以加载广告
            loadNativeAd(adSlotId, adCount, adStyleType);
        }
    };
    /**
     * Receives load success or failure for every request this helper makes.
     */
    public GMNativeAdLoadCallback loadCallback;
    /**
     * Replaced on each loadNativeAd call, so logLoadInfo always reports the most recent request.
     */
    public GMUnifiedNativeAd nativeAd;

    //请求参数
    public String adSlotId;
    public int adCount;
    public int adStyleType;
    /**
     * imageWidth and imageHeight reach the slot only through these fields, not as loadNativeAd
     * arguments. Both stay 0 until requestAd sets them.
     */
    public int imageWidth;
    public int imageHeight;

    public NativeAdHelper(GMNativeAdLoadCallback nativeAdLoadCallback) {
        this.loadCallback = nativeAdLoadCallback;
    }

    /**
     * 渲染广告
     *
     * @param gmNativeAd 要渲染的广告
     * @param container  广告容器
     */
    public void renderNativeAd(@NonNull GMNativeAd gmNativeAd, FrameLayout container) {
        // Any exception from wiring the listeners or from render is caught and printed here, so it
        // never reaches the caller.
        try {
            // The dislike callback is bound to the current top activity from ActivityHolder, and
            // only when the ad offers a dislike option.
            if (gmNativeAd.hasDislike()) {
                gmNativeAd.setDislikeCallback(ActivityHolder.getTopActivity(), new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Picking any dislike reason hides the whole container. The ad view itself
                        // stays attached inside it.
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }

            gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    AppUtils.log(Logger.LogStyle.DEBUG, TAG, "onRenderSuccess");
                    AppUtils.log(Logger.LogStyle.DEBUG, TAG, "模板广告渲染成功:width=" + width + ",height=" + height);
                    // A null container skips sizing and placement, so a successful render is then
                    // only logged.
                    if (container != null) {
                        View nativeView = gmNativeAd.getExpressView();

                        int data_width;
                        int data_height;
                        //广告需要传入固定值或者wrap_content一般是返回-1或-2，直接设置而不需要动态适配
                        if (width == -1f && height == -2f) {
                            data_width = ViewGroup.LayoutParams.MATCH_PARENT;
                            data_height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // The view spans the screen width and keeps the reported aspect ratio.
                            // Example: screen width 1080 with a reported 600 x 300 gives a height
                            // of 1080 * 300 / 600 = 540, and the cast truncates any fraction.
                            data_width = AppInfoUtils.getScreenWidth();
                            data_height = (int) (data_width * height / width);
                        }

                        if (nativeView != null) {
                            // The express view is detached from its old parent first, because
                            // adding a view that already has a parent throws
                            // IllegalStateException.
                            ViewParent parent = nativeView.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(nativeView);
                            }
                            // Only an express view framed with a third (bottom) child gets its background.
                            View bottom = nativeView instanceof FrameLayout ? ((FrameLayout) nativeView).getChildAt(2) : null;
                            if (bottom != null) {
                                bottom.setBackgroundResource(R.drawable.bg_native_ad_bottom);
                            }
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data_width, data_height);
                            // Clearing the container first means a newly rendered ad replaces the
                            // previous one instead of stacking beside it.
                            container.removeAllViews();
                            container.addView(nativeView, params);
                        }
                    }
                }
            });

            gmNativeAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoError(@NonNull AdError error) {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onProgressUpdate(long progress, long duration) {
                }
            });

            // Render results arrive through the express listener set above, which is why all
            // listeners are attached before this call.
            gmNativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     *
     * @param adSlotId    广告位ID
     * @param adCount     请求广告数量
     * @param adStyleType 广告样式类型
     */
    public final void loadNativeAd(String adSlotId, int adCount, int adStyleType) {
        // Built from the current top activity, so this must run while one exists. Each call
        // replaces the previous nativeAd.
        nativeAd = new GMUnifiedNativeAd(ActivityHolder.getTopActivity(), adSlotId);

        // Pins the platform logo to the top-right corner. The WRAP_CONTENT sizes given here are
        // overwritten right after with 40 x 13 dp.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        logoParams.width = AppInfoUtils.dpToPx(40);
        logoParams.height = AppInfoUtils.dpToPx(13);
        GMAdSlotGDTOption.Builder gmAdSlotGDTOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoParams);
        // The slot mixes the method arguments with the stored image size fields. Calling this
        // without requestAd therefore uses whatever size was stored last.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gmAdSlotGDTOption.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(adStyleType)
                .setImageAdSize(imageWidth, imageHeight)
                .setAdCount(adCount)
                .setBidNotify(true)//设置支持竞价模式
                .build();

        nativeAd.loadAd(adSlot, loadCallback);
    }

    /**
     * 加载出来的广告是否成功广告等基础数据信息
     */
    public void logLoadInfo() {
        // Nothing is logged until the first load has created nativeAd.
        if (nativeAd == null) {
            return;
        }
        AppUtils.log(Logger.LogStyle.DEBUG, TAG, "feed ad loadinfos: " + nativeAd.getAdLoadInfoList());
    }

    /**
     * 广告请求
     *
     * @param adSlotId    广告位ID
     * @param adCount     请求广告数量
     * @param styleType   广告样式类型
     * @param imageWidth  图片宽
     * @param imageHeight 图片高
     */
    public void requestAd(String adSlotId, int adCount, int styleType, int imageWidth, int imageHeight) {
        // All five values are stored before either branch, so the deferred configCallback path
        // replays exactly the same request.
        this.adSlotId = adSlotId;
        this.adCount = adCount;
        this.adStyleType = styleType;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd(adSlotId, adCount, styleType);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
}
