/*
 * Shows a full-screen theme preview with a paged banner of three preview images and an overlay of
 * controls that a tap toggles. initParams reads the PREVIEW extra and builds the image URLs.
 * initView wires the close button, loads the preview and dock images, and posts the bounds
 * updaters. initData attaches the banner and observes the view model's VIP result.
 * dispatchTouchEvent sees every touch before the views do. It uses downX, downY, moved and
 * clickPending to tell a tap from a drag, then flips contentLayout and iconImage between shown and
 * hidden, recording the state in controlsVisible.
 */
package com.dalderix.business.ui;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;
import com.dalderix.business.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import common.util.AppUtils;
import app.wallpaper.ui2.HeaderBannerAdapter;
import ui.layout.BannerHeaderBinding;
import app.ui.theme.settings.ThemeDialogObserver;
import app.ui.listener.ThemePreviewCloseListener;
import app.ui.listener.ThemePreviewBoundsUpdater;
import app.ui.listener.ThemePreviewBannerBoundsUpdater;

import java.util.ArrayList;
import java.util.List;

public class ThemePreviewActivity extends AbstractThemeSettingActivity<BannerHeaderBinding> {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the tracked areas toggles the overlay controls
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            moved = false;
            // While the controls are shown, a down on the banner or the dock area does not start a
            // tap; while they are hidden, only the banner area is excluded. A new Rect is empty
            // and contains is false for an empty rect, so until these bounds are set every down
            // counts.
            if (binding.contentLayout.getVisibility() == View.VISIBLE) {
                if (!bannerRect.contains((int) ev.getX(), (int) ev.getY())
                        && !dockRect.contains((int) ev.getX(), (int) ev.getY())) {
                    clickPending = true;
                }
            } else if (!bannerRect.contains((int) ev.getX(), (int) ev.getY())) {
                clickPending = true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
            // moved is recomputed on each move event, so only the last one counts. With a slop of
            // 24 px, a finger that drifts 30 px and comes back to 10 px still ends as a tap.
            if (Math.abs(downX - ev.getX()) > touchSlop || Math.abs(downY - ev.getY()) > touchSlop) {
                moved = true;
            } else {
                moved = false;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A tap flips the overlay: contentLayout and iconImage always take opposite states,
            // and controlsVisible records which one is shown.
            if (!moved) {
                if (clickPending) {
                    if (controlsVisible) {
                        binding.contentLayout.setVisibility(View.GONE);
                        binding.iconImage.setVisibility(View.VISIBLE);
                        controlsVisible = false;
                    } else {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.iconImage.setVisibility(View.INVISIBLE);
                        controlsVisible = true;
                    }
                }
            }
            // Cleared on every up, whether or not a toggle happened, because a down only ever sets
            // it and never resets it.
            clickPending = false;
        }

        // The event is always passed on, so the banner, buttons and other views still receive
        // touches that also toggled the overlay.
        return super.dispatchTouchEvent(ev);
    }

    public float downX;
    public float downY;
    public boolean clickPending;
    public boolean moved;

    @Override
    public BannerHeaderBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_theme_preview, null, false);
        // Tracks which view is looked up so a missing one can be reported
        int missingId = R.id.tv_apply_all;
        MediumTextView lockText = (MediumTextView) view.findViewById(R.id.tv_apply_all);
        if (lockText != null) {
            missingId = R.id.cl_preview_controls;
            ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(R.id.cl_preview_controls);
            if (contentLayout != null) {
                missingId = R.id.iv_preview_close;
                ImageView coverImage = (ImageView) view.findViewById(R.id.iv_preview_close);
                if (coverImage != null) {
                    missingId = R.id.tv_apply_select;
                    MediumTextView wallpaperText = (MediumTextView) view.findViewById(R.id.tv_apply_select);
                    if (wallpaperText != null) {
                        missingId = R.id.iv_preview_dock;
                        ImageView dockImage = (ImageView) view.findViewById(R.id.iv_preview_dock);
                        if (dockImage != null) {
                            missingId = R.id.banner_indicator;
                            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.banner_indicator);
                            if (indicator != null) {
                                missingId = R.id.iv_preview_bg;
                                ImageView previewImage = (ImageView) view.findViewById(R.id.iv_preview_bg);
                                if (previewImage != null) {
                                    missingId = R.id.preview_banner;
                                    Banner banner = (Banner) view.findViewById(R.id.preview_banner);
                                    if (banner != null) {
                                        missingId = R.id.status_space;
                                        Space space = (Space) view.findViewById(R.id.status_space);
                                        if (space != null) {
                                            // The root is cast to ConstraintLayout and the nine
                                            // looked-up views are passed in lookup order. Any null
                                            // lookup falls through to the exception that names
                                            // missingId.
                                            return new BannerHeaderBinding((ConstraintLayout) view, lockText, contentLayout,
                                                    coverImage, wallpaperText, dockImage, indicator, previewImage, banner, space);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Observes the view model's VIP result with a ThemeDialogObserver bound to this activity's
        // lifecycle.
        viewModel.vipResultLiveData.observe(this, new ThemeDialogObserver(this));
        // imageUrls is filled in initParams; when it is empty, the banner gets no indicator and no
        // adapter.
        if (!imageUrls.isEmpty()) {
            binding.headerBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(binding.pageIndicator, false)//添加指示器
                    .setAdapter(new HeaderBannerAdapter(imageUrls));
        }
    }

    @Override
    public void initView() {
        super.initView();
        final BannerHeaderBinding realBinding = binding;
        // Taps on coverImage go to ThemePreviewCloseListener.
        realBinding.coverImage.setOnClickListener(new ThemePreviewCloseListener(this));
        AppUtils.loadImage(realBinding.avatarImage, AppUtils.getThemeUrl(previewInfo.relationId));
        // The dock image URL is the base theme URL, then the relation ID, then
        // preview_x/dock_x.png.
        AppUtils.loadImage(realBinding.iconImage, String.format("%s/%s/preview_x/dock_x.png", AppUtils.themeUrl(), previewInfo.relationId));
        // Both updaters are posted rather than run directly, so they run later on the UI thread
        // once the views are attached.
        realBinding.coverImage.post(new ThemePreviewBannerBoundsUpdater(this));
        realBinding.contentLayout.post(new ThemePreviewBoundsUpdater(this));
    }

    @Override
    public WallpaperInfoDetail getWallpaperInfo() {
        return previewInfo;
    }

    @Override
    public View getTopMarginTarget() {
        return binding.spacer;
    }

    @Override
    public void initParams() {
        super.initParams();
        // previewInfo is dereferenced on the next line, so a missing PREVIEW extra throws there.
        previewInfo = getIntent().getParcelableExtra("PREVIEW");
        themeUrl = AppUtils.getThemeUrl(previewInfo.relationId);
        if (null != previewInfo) {
            // Three preview image URLs, indexes 1 to 3, which initData hands to the header banner.
            imageUrls.add(AppUtils.getPreviewImageUrl(previewInfo.relationId, 1));
            imageUrls.add(AppUtils.getPreviewImageUrl(previewInfo.relationId, 2));
            imageUrls.add(AppUtils.getPreviewImageUrl(previewInfo.relationId, 3));
        }
    }

    /**
     * Starts true, so the first qualifying tap hides contentLayout and shows iconImage.
     */
    public boolean controlsVisible = true;
    @Override
    public View getLockButton() {
        final BannerHeaderBinding realBinding = binding;
        return realBinding.nameText;
    }

    @Override
    public View getWallpaperButton() {
        final BannerHeaderBinding realBinding = binding;
        return realBinding.priceText;
    }

    @Override
    public String getThemeKey()
    {
        // The theme URL that initParams derived from previewInfo.relationId.
        return themeUrl;
    }

    public final List<String> imageUrls = new ArrayList<>();
    public WallpaperInfoDetail previewInfo;
    public String themeUrl;
    /**
     * Touch areas excluded from the tap check in dispatchTouchEvent; this class only reads them.
     */
    public final Rect bannerRect = new Rect();
    public final Rect dockRect = new Rect();
}
