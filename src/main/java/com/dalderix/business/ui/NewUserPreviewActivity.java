/*
 * Plays a bundled guide video for new users and moves on when the Lottie view is tapped. The
 * "LAUNCH_TYPE" extra picks the stage: "WALLPAPER" plays the wallpaper guide and shows the bottom
 * layout, and "THEME" plays the theme guide and shows the top layout. A tap at the wallpaper stage
 * opens a fresh instance of this activity at the theme stage. A tap at any other stage opens
 * VipActivity. Both paths finish this one. Lifecycle callbacks pause, resume and suspend the
 * VideoView, and the back key is ignored.
 */
package com.dalderix.business.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.business.pay.VipPageFrom;
import com.dalderix.business.R;

import app.base.util.core.ActivityNavigator;
import common.util.AppUtils;
import ui.layout.VideoLottieBinding;
import app.ui.listener.PreviewLoopPlayerListener;

public class NewUserPreviewActivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * Set in initView. It stays null when the extra is absent, in which case no video loads and a
     * tap goes to the VIP page.
     */
    public String launchType;
    /**
     * Holds an android.resource URI for a raw resource. It stays null unless launchType matched
     * one of the two stages.
     */
    public String videoUrl;

    @Override
    public void initView() {
        ((VideoLottieBinding) binding).animationView.setOnClickListener(this);
        launchType = getIntent().getStringExtra("LAUNCH_TYPE");
        if ("WALLPAPER".equals(launchType)) {
            videoUrl = new StringBuilder("android.resource://")
                    .append(getPackageName())
                    .append("/")
                    .append(R.raw.guide_wallpaper)
                    .toString();
            loadVideo();
            ((VideoLottieBinding) binding).bottomLayout.setVisibility(View.VISIBLE);
            // The page show is tracked only after the video is set up; the theme stage tracks 3
            // instead.
            AppUtils.trackPageShow(2);
        } else if ("THEME".equals(launchType)) {
            videoUrl = new StringBuilder("android.resource://")
                    .append(getPackageName())
                    .append("/")
                    .append(R.raw.guide_theme)
                    .toString();
            loadVideo();
            ((VideoLottieBinding) binding).topLayout.setVisibility(View.VISIBLE);
            AppUtils.trackPageShow(3);
        }
    }

    /**
     * Callers must set videoUrl first, because Uri.parse throws NullPointerException on null. Both
     * callers in initView do so.
     */
    public final void loadVideo() {
        ((VideoLottieBinding) binding).videoView.setVideoURI(Uri.parse(videoUrl));
        ((VideoLottieBinding) binding).videoView.setOnPreparedListener(new PreviewLoopPlayerListener(this));
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_new_user_preview, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.lottie_next;
        // Lookups go Lottie view, video, top layout, bottom layout. missingId moves on after each
        // hit, so the exception names the first view missing.
        LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.lottie_next);
        if (animationView != null) {
            missingId = R.id.guide_video;
            VideoView videoView = (VideoView) view.findViewById(R.id.guide_video);
            if (videoView != null) {
                missingId = R.id.ll_guide_top;
                LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.ll_guide_top);
                if (topLayout != null) {
                    missingId = R.id.ll_guide_bottom;
                    LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.ll_guide_bottom);
                    if (bottomLayout != null) {
                        return new VideoLottieBinding((ConstraintLayout) view, animationView, videoView, topLayout,
                                bottomLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }

    /**
     * super is not called, so the back key does not leave the guide; only the tap handler finishes
     * it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // resume is called only when the VideoView can pause and is not playing, so a video that
        // is already running is left alone.
        if (((VideoLottieBinding) binding).videoView.canPause() && !((VideoLottieBinding) binding).videoView.isPlaying()) {
            ((VideoLottieBinding) binding).videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause is called only on a video that is playing and can pause; otherwise this does
        // nothing.
        if (((VideoLottieBinding) binding).videoView.canPause() && ((VideoLottieBinding) binding).videoView.isPlaying()) {
            ((VideoLottieBinding) binding).videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // super runs before suspend, which releases the VideoView's player.
        super.onDestroy();
        ((VideoLottieBinding) binding).videoView.suspend();
    }

    @Override
    public void onClick(View v) {
        // A null launchType and "THEME" both fall through to the VIP branch.
        if ("WALLPAPER".equals(launchType)) {
            Bundle bundle = new Bundle();
            bundle.putString("LAUNCH_TYPE", "THEME");
            // The next stage starts before finish, so the theme guide replaces this one on the
            // stack. The click (1, "a") is logged after finish.
            ActivityNavigator.startActivity(bundle, NewUserPreviewActivity.class);
            finish();
            AppUtils.trackClick(1, "a");
        } else {
            Bundle bundle = new Bundle();
            // VipPageFrom.NEW goes in as a Serializable under "TARGET_FROM". The click is tracked
            // as (2, "b") after finish.
            bundle.putSerializable("TARGET_FROM", VipPageFrom.NEW);
            ActivityNavigator.startActivity(bundle, VipActivity.class);
            finish();
            AppUtils.trackClick(2, "b");
        }
    }
}
