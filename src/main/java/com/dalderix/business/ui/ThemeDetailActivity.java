/*
 * Displays one theme's details and lets the user toggle a like: title, author image and name, like
 * count and icon, a three-page image banner, and a two-column grid of suggested wallpapers.
 * initParams reads the theme and the suggestion list from intent extras into fields. initView then
 * renders them into the HomeBannerBinding built by inflateBinding. The getters hand the same
 * theme, key and views to AbstractThemeSettingActivity. A like tap updates the views at once and
 * commits to themeInfo only when the request succeeds. The banner's paging is stopped in onPause
 * and restarted in onResume.
 */
package com.dalderix.business.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalderix.business.R;
import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.net.IResponse;
import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import common.util.AppInfoUtils;
import app.toast.ToastHelper;
import common.util.AppUtils;
import app.wallpaper.ui2.BannerImageAdapter;
import app.wallpaper.ui2.WallpaperDetailAdapter;
import ui.layout.HomeBannerBinding;
import app.ui.listener.ThemeBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailActivity extends AbstractThemeSettingActivity implements View.OnClickListener {
    /**
     * Passed to AppUtils.loadImage together with R.color.white when the author image is loaded in
     * initView.
     */
    public static final int DEFAULT_VALUE = 0;
    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_theme_detail, null, false);
        // Tracks which view is looked up so a missing one can be reported
        int missingId = R.id.tv_apply_all;
        MediumTextView lockText = (MediumTextView) view.findViewById(R.id.tv_apply_all);
        if (lockText != null) {
            missingId = R.id.iv_author_head;
            ImageView authorImage = (ImageView) view.findViewById(R.id.iv_author_head);
            if (authorImage != null) {
                missingId = R.id.tv_apply_select;
                MediumTextView wallpaperText = (MediumTextView) view.findViewById(R.id.tv_apply_select);
                if (wallpaperText != null) {
                    missingId = R.id.title_bar;
                    CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
                    if (titleBar != null) {
                        missingId = R.id.v_top_divider;
                        View topDivider = view.findViewById(R.id.v_top_divider);
                        if (topDivider != null) {
                            missingId = R.id.tv_guess_title;
                            MediumTextView guessTitleText = (MediumTextView) view.findViewById(R.id.tv_guess_title);
                            if (guessTitleText != null) {
                                missingId = R.id.rv_guess_like;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_guess_like);
                                if (recyclerView != null) {
                                    missingId = R.id.ll_theme_like;
                                    View likeLayout = view.findViewById(R.id.ll_theme_like);
                                    if (likeLayout != null) {
                                        missingId = R.id.iv_theme_like;
                                        ImageView likeImage = (ImageView) view.findViewById(R.id.iv_theme_like);
                                        if (likeImage != null) {
                                            missingId = R.id.banner_indicator;
                                            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.banner_indicator);
                                            if (indicator != null) {
                                                missingId = R.id.tv_like_count;
                                                TextView likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
                                                if (likeCountText != null) {
                                                    missingId = R.id.tv_theme_author;
                                                    TextView authorText = (TextView) view.findViewById(R.id.tv_theme_author);
                                                    if (authorText != null) {
                                                        missingId = R.id.theme_banner;
                                                        Banner banner = (Banner) view.findViewById(R.id.theme_banner);
                                                        if (banner != null) {
                                                            missingId = R.id.tv_theme_title;
                                                            TextView themeTitleText = (TextView) view.findViewById(R.id.tv_theme_title);
                                                            if (themeTitleText != null) {
                                                                // The root is cast to NestedScrollView and the
                                                                // fourteen looked-up views are passed in lookup
                                                                // order. Any null lookup skips this return and falls
                                                                // through to the exception that names missingId.
                                                                return new HomeBannerBinding((NestedScrollView) view, lockText, authorImage,
                                                                        wallpaperText, titleBar, topDivider, guessTitleText, recyclerView,
                                                                        likeLayout, likeImage, indicator, likeCountText, authorText,
                                                                        banner, themeTitleText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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
    public void initView() {
        super.initView();
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        // themeInfo must already have been set by initParams; a null theme would throw on this
        // first field access.
        realBinding.titleBar.setTitle(themeInfo.title);
        realBinding.footerText.setText(themeInfo.title);
        AppUtils.loadImage(realBinding.imageView, themeInfo.headUrl, DEFAULT_VALUE,R.color.white);
        realBinding.descText.setText(themeInfo.author);
        realBinding.priceText.setText(String.valueOf(themeInfo.likeNum));
        // The icon follows the current like state, chosen the same way in onClick and in its
        // failure path.
        realBinding.badgeImage.setImageResource(themeInfo.isLike() ? R.mipmap.icon_favorite_red : R.mipmap.icon_favorite);
        // Three banner pages, built from detail image indexes 1 to 3 of the theme's relationId.
        ArrayList<String> bannerImgList = new ArrayList<>();
        bannerImgList.add(AppUtils.getDetailImageUrl(themeInfo.relationId, 1));
        bannerImgList.add(AppUtils.getDetailImageUrl(themeInfo.relationId, 2));
        bannerImgList.add(AppUtils.getDetailImageUrl(themeInfo.relationId, 3));
        // The first gallery argument is 23% of the screen width converted from pixels to dp,
        // rounded by adding 0.5 before the int cast, then reduced by 24. For example, a 1080 px
        // screen at density 3 gives 248.4 px, 82.8 dp, 83 after rounding and 59 after the
        // subtraction; the second argument is a fixed 24.
        realBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(realBinding.indicator, false)//添加指示器
                .setAdapter(new BannerImageAdapter(bannerImgList))
                .setOnBannerListener(new ThemeBannerClickListener(this))
                .setBannerGalleryEffect((int) (0.5f + (float) (AppInfoUtils.getScreenWidth() * 0.23) / Resources.getSystem().getDisplayMetrics().density) - 24, 24);
        // The adapter receives guessYouLikeList, which initParams has already filled from the
        // GUEST_YOU_LIKE extra. The grid lays it out in two columns.
        WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(guessYouLikeList);
        realBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        realBinding.recyclerView.setAdapter(detailAdapter);
        // Taps on divider reach onClick below, which toggles the like.
        realBinding.divider.setOnClickListener(this);
    }

    @Override
    public WallpaperInfoDetail getWallpaperInfo() {
        return themeInfo;
    }

    @Override
    public View getBackView() {
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        return realBinding.titleBar.getBack();
    }

    @Override
    public void onClick(final View view) {
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        // Only taps on the divider view are handled; any other view passed here is ignored.
        if (view == realBinding.divider) {
            // The new state is the opposite of themeInfo's, and likeCount is captured once so both
            // callbacks work from the value at the tap. themeInfo stays unchanged until success,
            // so a second tap before the reply toggles from the same stored state.
            final boolean liked = !themeInfo.isLike();
            final int likeCount = themeInfo.likeNum;
            // Show the new state right away and roll it back if the request fails
            realBinding.badgeImage.setImageResource(liked ? R.mipmap.icon_favorite_red : R.mipmap.icon_favorite);
            realBinding.priceText.setText(String.valueOf(liked ? (likeCount + 1) : (likeCount - 1)));
            // The request carries the theme id and the new state as 1 for like or 0 for unlike,
            // along with the fixed values 2 and 3, and reports back through this callback.
            AppUtils.requestOperate(themeInfo.id, 2,liked ? 1 : 0, 3, new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    themeInfo.setLikeState(liked);
                    // The stored count is the one captured at the tap, adjusted once. For example,
                    // 10 becomes 11 on a like and 9 on an unlike.
                    themeInfo.likeNum = liked ? (likeCount + 1) : (likeCount - 1);
                }

                @Override
                public void onFailure(String code, String msg) {
                    // themeInfo was not touched, so isLike still gives the state from before the
                    // tap, and the captured count is shown again; a failed like from 10 shows 10
                    // again.
                    ToastHelper.showToast(msg);
                    realBinding.badgeImage.setImageResource(themeInfo.isLike() ? R.mipmap.icon_favorite_red : R.mipmap.icon_favorite);
                    realBinding.priceText.setText(String.valueOf(likeCount));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        // Stops the banner's automatic paging while the activity is paused; onResume starts it
        // again.
        realBinding.banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        realBinding.banner.start();
    }

    @Override
    public void initParams() {
        super.initParams();
        // The theme comes from the "THEME_INFO" extra. themeUrl keeps the theme URL derived from
        // it, which getThemeKey returns.
        themeInfo = getIntent().getParcelableExtra("THEME_INFO");
        // themeInfo is dereferenced here, so starting this activity without a THEME_INFO extra
        // throws at this line.
        themeUrl = AppUtils.getThemeUrl(themeInfo.relationId);
        final ArrayList<WallpaperInfoDetail> paperInfos = getIntent().getParcelableArrayListExtra("GUEST_YOU_LIKE");
        // Suggestions are appended to guessYouLikeList, the list the grid adapter receives in
        // initView. This happens only when AppUtils.isEmpty reports the extra as non-empty.
        if (!AppUtils.isEmpty(paperInfos)) {
            guessYouLikeList.addAll(paperInfos);
        }
    }

    @Override
    public View getLockButton() {
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        // The base class gets titleText as the lock button; getWallpaperButton below supplies
        // subtitleText.
        return realBinding.titleText;
    }

    @Override
    public View getWallpaperButton() {
        final HomeBannerBinding realBinding = (HomeBannerBinding) binding;
        return realBinding.subtitleText;
    }

    @Override
    public String getThemeKey()
    {
        // The theme URL that initParams derived from themeInfo.relationId.
        return themeUrl;
    }

    /**
     * Final, so the adapter built in initView keeps the same list instance that initParams filled.
     */
    public final List<WallpaperInfoDetail> guessYouLikeList = new ArrayList<>();
    public WallpaperInfoDetail themeInfo;
    public String themeUrl;

}
