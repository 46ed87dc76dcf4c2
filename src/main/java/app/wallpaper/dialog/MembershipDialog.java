package app.wallpaper.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ad.NativeAdHelper;
import app.dialog.BaseWidthRatioDialog;
import app.wallpaper.R;
import common.util.AppUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.dalderix.base.utils.Logger;

import java.util.List;

/**
 * A non-cancelable dialog that shows one native ad. It can only be left through the empty view or
 * the cancel layout.
 */
public class MembershipDialog extends BaseWidthRatioDialog implements GMNativeAdLoadCallback {

    // This field holds the callback interface, which allows the dialog to communicate with the hosting activity.
    public MembershipCallback callback;

    /**
     * Created with this dialog as the load callback, so onAdLoaded and onAdLoadedFail below
     * receive its results.
     */
    public final NativeAdHelper adHelper = new NativeAdHelper(this);

    // This is the container for native ads, which will be displayed within the dialog.
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Report that the dialog was shown.
        AppUtils.logShow(3);
    }

    public MembershipDialog(@NonNull Context context) {
        // The context must implement MembershipCallback; otherwise the cast after super throws
        // ClassCastException.
        super(context);
        // Cast the context to MembershipCallback to interact with the activity.
        this.callback = (MembershipCallback) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_membership;
    }

    @Override
    public float getWidthRatio() {
        return 0.7F;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void setupViews() {
        adContainer = findViewById(R.id.ad_container);
        View actionView = findViewById(R.id.empty); // Reference to the "empty" view.
        LinearLayout cancel = findViewById(R.id.cancel); // Reference to the "cancel" button.

        // Set listeners for button actions.
        if (actionView != null) {
            actionView.setOnClickListener(new MembershipAgreeClickListener(this)); // When "empty" is clicked, trigger onAgree().
        }
        if (cancel != null) {
            cancel.setOnClickListener(new MembershipCancelClickListener(this)); // When "cancel" is clicked, trigger onCancel().
        }

        // The ad is requested after adContainer is looked up, because rendering places the ad into
        // that container.
        adHelper.requestAd("YOUR_AD_UNIT_ID", 1, 1, 304, 0);
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> list) {
        GMUnifiedNativeAd mGMUnifiedNativeAd = adHelper.nativeAd;
        adHelper.logLoadInfo();
        // An empty result only logs an error; the container stays empty and the dialog remains
        // usable.
        if (list.isEmpty()) {
            AppUtils.log(Logger.LogStyle.ERROR, "GetMembershipDialog", "on FeedAdLoaded: ad is null!");
            return;
        }

        // Only the first ad is rendered, and any further entries are ignored.
        GMNativeAd ad = list.get(0);
        adHelper.renderNativeAd(ad, adContainer);
    }

    /**
     * Load failures are ignored, and the dialog stays up without an ad.
     */
    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
    }

    public interface MembershipCallback {
        void onAgree();  // Called when the empty area view is clicked.
        void onCancel();  // Called when the cancel layout is clicked.
    }
}
