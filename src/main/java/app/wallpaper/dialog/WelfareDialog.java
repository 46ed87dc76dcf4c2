/*
 * Non-cancelable dialog offering up to two wallpapers, shown in the home and lock image views,
 * with one native ad. Taps on the images set selectedId, which CountdownHandler passes to
 * listener.onSelected. timerHandler runs a looping 05:00 mm:ss display. For media-channel users,
 * CountdownHandler also confirms the current choice after three seconds. dismiss() stops both
 * handlers before closing.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.dalderix.base.utils.Logger;
import com.dalderix.business.data.WallpaperInfoDetail;

import app.dialog.BaseWidthRatioDialog;
import app.wallpaper.R;
import app.ad.NativeAdHelper;
import app.util.UserStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import common.util.AppInfoUtils;
import common.util.AppUtils;

/**
 * @description 福利弹窗
 */
public class WelfareDialog extends BaseWidthRatioDialog implements View.OnClickListener, GMNativeAdLoadCallback {

    /**
     * Copied from the constructor list; only the first two entries are used.
     */
    public final List<WallpaperInfoDetail> items = new ArrayList<>();

    public final NativeAdHelper adHelper = new NativeAdHelper(this);

    @Override
    public boolean isCancelable() {
        return false;
    }

    /**
     * Implemented by the context passed to the constructor, which casts it; onSelected receives
     * selectedId.
     */
    public interface Callback {

        void onSelected(int id);
        void onDismissed();
    }

    public ImageView homeImageView;
    public ImageView homeCheckView;
    public ImageView lockImageView;
    public ImageView lockCheckView;

    public TextView minutesText;
    public TextView secondsText;

    /**
     * Set to the first item's id in setupViews; stays 0 when the list is empty.
     */
    public int selectedId;

    public FrameLayout adContainer;

    public Callback listener;

    /**
     * Starts at 3 to match the number first shown in the countdown label.
     */
    public int countdownSeconds = 3;

    /**
     * Despite its name it counts seconds: 300 shows as 05:00.
     */
    public long countdownMillis = 300;

    // 每秒刷新一次 mm:ss，归零后重新从 05:00 开始
    public final Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                // A zero count resets instead of decrementing: 00:00 shows for one tick, then
                // 05:00 again.
                if (countdownMillis == 0) {
                    resetCountdown();
                    return;
                }
                countdownMillis--;
                // Example: 299 gives minutes 4 and secs 299 - 240 = 59, shown as 04:59.
                int minutes = (int) Math.floor(countdownMillis / 60.0);
                // The count never exceeds 300, so minutes is at most 4 and one leading zero gives
                // two digits.
                minutesText.setText(String.format(Locale.ENGLISH, "0%d", minutes));
                int secs = (int) (countdownMillis - minutes * 60);
                secondsText.setText(secs < 10 ? "0" + secs : String.valueOf(secs));
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Set only for media-channel users whose layout has the countdown view; dismiss checks it for
     * null.
     */
    public Handler countdownHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logShow(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_welfare;
    }

    /**
     * list must be non-null for addAll, and context must implement Callback or the cast throws
     * ClassCastException.
     */
    public WelfareDialog(Context context, List<WallpaperInfoDetail> list) {
        super(context);
        this.items.addAll(list);
        listener = (Callback) context;
    }

    /**
     * Writes to minutesText and secondsText, so it must run after setupViews has found them.
     */
    public final void resetCountdown() {
        countdownMillis = 300;
        minutesText.setText("05");
        secondsText.setText("00");
        timerHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public float getWidthRatio() {
        return 0.7f;
    }

    @Override
    public void setupViews() {
        homeImageView = findViewById(R.id.home_screen_image_view);
        homeCheckView = findViewById(R.id.home_screen_check_view);
        lockImageView = findViewById(R.id.lock_screen_image_view);
        lockCheckView = findViewById(R.id.lock_screen_check_view);
        minutesText = findViewById(R.id.timer_minutes_text_view);
        secondsText = findViewById(R.id.timer_seconds_text_view);
        View writeOffView = findViewById(R.id.bottom_margin_view);
        if (writeOffView != null) {
            writeOffView.setOnClickListener(new WelfareCloseClickListener(this));
        }
        adContainer = findViewById(R.id.ad_container);

        homeImageView.setOnClickListener(this);
        lockImageView.setOnClickListener(this);

        final LinearLayout yesButton = findViewById(R.id.confirm_text_view);
        if (yesButton != null) {
            yesButton.setOnClickListener(new WelfareConfirmClickListener(this));
        }

        // With one item the lock image is hidden; with none no preview loads.
        if (!items.isEmpty()) {
            String url = AppUtils.getPreviewImageUrl(items.get(0).relationId, 1);
            selectedId = items.get(0).id;
            AppUtils.loadImage(homeImageView, url, 8);
            if (items.size() > 1) {
                String url2 = AppUtils.getPreviewImageUrl(items.get(1).relationId, 1);
                AppUtils.loadImage(lockImageView, url2, 8);
            } else {
                lockImageView.setVisibility(View.GONE);
            }
        }
        adHelper.requestAd("YOUR_WELFARE_AD_UNIT_ID", 1, 1, 306, 127);
        // Called after the timer views are looked up, because it writes to them.
        resetCountdown();

        TextView countdownTextView = findViewById(R.id.countdown_text_view);
        // Auto-confirm applies only to media-channel users; the label starts at 3, matching
        // countdownSeconds.
        if (UserStore.isMediaChannelUser() && countdownTextView != null) {
            final String format = AppInfoUtils.getString(R.string.format_countdown_confirm);
            countdownTextView.setText(String.format(format, 3));
            final CountdownHandler countdownHandler = new CountdownHandler(this, Looper.getMainLooper(), countdownTextView, format);
            // Stored before the first tick because CountdownHandler reposts through this field.
            this.countdownHandler = countdownHandler;
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void dismiss() {
        // Clears every pending tick, so neither loop touches the views or calls onSelected after
        // the dialog closes.
        timerHandler.removeCallbacksAndMessages(null);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Tapping an image moves the check mark and selectedId to that item; an image with no
        // item behind it (an empty list) takes no tap.
        if (view == homeImageView && !items.isEmpty()) {
            homeCheckView.setVisibility(View.VISIBLE);
            lockCheckView.setVisibility(View.GONE);
            selectedId = items.get(0).id;
        } else if (view == lockImageView && items.size() > 1) {
            homeCheckView.setVisibility(View.GONE);
            lockCheckView.setVisibility(View.VISIBLE);
            selectedId = items.get(1).id;
        }
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
        GMUnifiedNativeAd unifiedNativeAd = adHelper.nativeAd;
        adHelper.logLoadInfo();
        if (ads.isEmpty()) {
            AppUtils.log(Logger.LogStyle.ERROR, "NewWelfareDialog",
                    "on FeedAdLoaded: ad is null!");
            return;
        }

        // 只展示第一个广告
        GMNativeAd ad = ads.get(0);
        adHelper.renderNativeAd(ad, adContainer);
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        // A failed ad load is ignored; the dialog works without it.
        return;
    }
}
