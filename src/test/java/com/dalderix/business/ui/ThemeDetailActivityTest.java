/*
 * Drives ThemeDetailActivity and ThemePreviewActivity under Robolectric, with BackendRule serving
 * the theme data and recording likes. Each test loads a fresh theme list in setUp and opens one
 * theme through open(), which passes the remaining themes as the guess-you-like list. It then
 * clicks views and waits with await for results that arrive later. Results are read back from
 * ShadowWallpaperManager, MMKVManager keys, ShadowDialog, ShadowToast and the shadow
 * ShortcutManager. AppIconManager's static instance is cleared around every test, and tearDown
 * destroys the detail controller only when a test opened it.
 */
package com.dalderix.business.ui;

import static app.backend.BackendRule.await;
import static app.backend.BackendRule.becomeMember;
import static app.backend.BackendRule.idle;
import static app.backend.BackendRule.loadPage;
import static app.backend.BackendRule.loadUserList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.mmkv.MMKVManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.backend.BackendRule;
import app.defaults.vendor.XiaomiAppMap;
import app.wallpaper.dialog.AdDialog;
import app.wallpaper.dialog.DimmedSingletonDialog;
import app.wallpaper.dialog.SettingsDialog;
import app.wallpaper.dialog.ThemeDialog;
import app.wallpaper.icon.AppIconManager;
import app.wallpaper.icon.PackageLoader;
import app.wallpaper.ui2.ThemeAdapter;
import ui.layout.BannerHeaderBinding;
import ui.layout.HomeBannerBinding;

/**
 * Theme detail and preview against the backend replacement: like, banner to preview, applying the
 * wallpapers and pinning the theme's app icons.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<ThemeDetailActivity> controller;
    private ThemeDetailActivity activity;
    private List<WallpaperInfoDetail> themes;

    @Before
    public void setUp() throws Exception {
        // AppIconManager keeps a static instance, so it is cleared before and after each test;
        // otherwise one test's installed apps or manufacturer would carry into the next.
        AppIconManager.instance = null;
        // The list is reloaded for every test, so tests may change a theme's id or relationId
        // without affecting the others.
        themes = loadPage(3, 31).wallpaperInfoDtos;
    }

    @After
    public void tearDown() {
        // Only open() sets controller, so a test that never opens the detail screen skips
        // teardown.
        if (controller != null) controller.pause().stop().destroy();
        AppIconManager.instance = null;
    }

    @Test
    public void detailShowsTheThemeAndLikeTogglesThroughTheBackend() {
        WallpaperInfoDetail theme = themes.get(0);
        open(theme);
        HomeBannerBinding views = (HomeBannerBinding) activity.binding;
        assertEquals(theme.title, views.footerText.getText().toString());
        assertEquals(theme.author, views.descText.getText().toString());
        // The banner count comes from the opened theme's data; getRealCount is used so any extra
        // pages the banner may add for looping are not counted.
        assertEquals(3, views.banner.getRealCount());
        // The grid holds every loaded theme except the opened one, because open() removes it from
        // the GUEST_YOU_LIKE list.
        assertEquals(themes.size() - 1, views.recyclerView.getAdapter().getItemCount());

        int likes = theme.likeNum;
        // A click on divider likes the theme. The count in priceText rises at once, before the
        // backend answers, while isLike and likeNum are only updated once the request completes.
        views.divider.performClick();
        assertEquals(String.valueOf(likes + 1), views.priceText.getText().toString());
        await(theme::isLike);
        assertEquals(likes + 1, theme.likeNum);
        // The like must also reach the backend's own record, read back through loadUserList(3, 2).
        assertTrue(loadUserList(3, 2).contains(theme.id));

        // An id the backend does not know fails, and the count goes back.
        theme.id = 999;
        // The theme is now liked, so this click takes the like back. The count first drops to
        // likes, then returns to likes + 1 when the request for id 999 fails, and isLike ends true
        // again.
        views.divider.performClick();
        assertEquals(String.valueOf(likes), views.priceText.getText().toString());
        await(() -> views.priceText.getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(theme.isLike());

        // A "guess you like" card opens that theme.
        RecyclerView grid = views.recyclerView;
        // The grid must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder; 720 by 2000 pixels is enough to lay out the first card.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        WallpaperInfoDetail opened = next.getParcelableExtra("THEME_INFO");
        // themes.get(1) is the grid's first card because open() dropped themes.get(0) from the
        // list.
        assertEquals(themes.get(1).id, opened.id);
    }

    @Test
    public void bannerOpensThePreviewWhereATapOutsideTogglesTheControls() {
        WallpaperInfoDetail theme = themes.get(0);
        open(theme);
        HomeBannerBinding views = (HomeBannerBinding) activity.binding;
        // ViewPager2's first child is its internal RecyclerView, so the holder for the current
        // page is looked up there.
        RecyclerView pages = (RecyclerView) views.banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(views.banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ThemePreviewActivity> preview = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup();
        // idle() lets the preview's pending work run before previewInfo and the banner are read.
        idle();
        ThemePreviewActivity screen = preview.get();
        BannerHeaderBinding previewViews = screen.binding;
        assertEquals(theme.relationId, screen.previewInfo.relationId);
        assertEquals(3, previewViews.headerBanner.getRealCount());
        assertEquals(View.VISIBLE, previewViews.contentLayout.getVisibility());

        // A point of the screen outside the close button and the controls.
        View root = screen.getWindow().getDecorView();
        // There are four candidates: near the top-left, top-right and bottom-left corners, and the
        // centre. The loop keeps the first that lies in neither bannerRect nor dockRect, so the
        // taps cannot land on the banner or the dock.
        int[][] points = {{1, 1}, {root.getWidth() - 2, 1}, {1, root.getHeight() - 2}, {root.getWidth() / 2, root.getHeight() / 2}};
        int x = -1;
        int y = -1;
        for (int[] p : points) {
            // x < 0 makes only the first matching point count.
            if (x < 0 && !screen.bannerRect.contains(p[0], p[1]) && !screen.dockRect.contains(p[0], p[1])) {
                x = p[0];
                y = p[1];
            }
        }
        // If every candidate falls inside a rectangle, the message prints both rectangles.
        assertTrue("no point outside " + screen.bannerRect + " and " + screen.dockRect, x >= 0);
        tap(screen, x, y);
        // The first still tap hides contentLayout and shows iconImage; the second tap brings
        // contentLayout back.
        assertEquals(View.GONE, previewViews.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, previewViews.iconImage.getVisibility());
        tap(screen, x, y);
        assertEquals(View.VISIBLE, previewViews.contentLayout.getVisibility());
        // A drag leaves the controls as they are, and the still tap after it toggles them.
        long now = SystemClock.uptimeMillis();
        // A down, a move 200 pixels to the right and an up away from the down point form a drag.
        // The drag must not count as a tap, so the visibility stays as it was.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 200, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 200, y, 0));
        assertEquals(View.VISIBLE, previewViews.contentLayout.getVisibility());
        tap(screen, x, y);
        assertEquals(View.GONE, previewViews.contentLayout.getVisibility());

        // coverImage finishes the preview. The preview's controller is torn down here because
        // tearDown only handles the detail screen's controller.
        previewViews.coverImage.performClick();
        assertTrue(screen.isFinishing());
        preview.pause().stop().destroy();
    }

    /**
     * NATIVE graphics mode gives real bitmaps, which the wallpaper checks read back from
     * ShadowWallpaperManager.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyAllSetsSystemAndLockWallpaperAndMarksThemDone() {
        // becomeMember() puts the user on the member path; the non-member test below shows the
        // same row going through AdDialog first.
        becomeMember();
        WallpaperInfoDetail theme = themes.get(0);
        open(theme);
        HomeBannerBinding views = (HomeBannerBinding) activity.binding;
        ShadowWallpaperManager wallpapers = Shadow.extract(WallpaperManager.getInstance(activity));

        // titleText applies both wallpapers, and ThemeDialog for the icon step only appears after
        // both bitmaps are set.
        views.titleText.performClick();
        await(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        // After both wallpapers the icon step opens.
        await(() -> ShadowDialog.getLatestDialog() instanceof ThemeDialog);
        // Both MMKV keys hold getThemeKey() after the apply.
        assertEquals(activity.getThemeKey(), MMKVManager.getInstance().getString("CURRENT_SETTING_WALLPAPER"));
        assertEquals(activity.getThemeKey(), MMKVManager.getInstance().getString("CURRENT_SETTING_LOCK_WALLPAPER"));
        // The dialog is dismissed so that the next getLatestDialog returns the SettingsDialog
        // opened below.
        ShadowDialog.getLatestDialog().dismiss();

        // subtitleText opens SettingsDialog. idle() comes before reading its rows so the
        // RecyclerView has bound them.
        views.subtitleText.performClick();
        SettingsDialog settings = (SettingsDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = settings.findViewById(app.wallpaper.R.id.rv_data);
        idle();
        String done = activity.getString(app.wallpaper.R.string.apply_done);
        // After applying both wallpapers, rows 0 and 1 read apply_done and row 2 shows some other
        // label.
        assertEquals(done, action(rows, 0).getText().toString());
        assertEquals(done, action(rows, 1).getText().toString());
        assertFalse(done.equals(action(rows, 2).getText().toString()));
    }

    @Test
    public void failedImageFetchClosesTheOverlayAndStopsTheSteps() {
        becomeMember();
        WallpaperInfoDetail theme = themes.get(0);
        // The suffix points the theme at images the backend does not have, so the first fetch
        // fails.
        theme.relationId += "-missing";
        open(theme);
        HomeBannerBinding views = (HomeBannerBinding) activity.binding;
        views.titleText.performClick();
        // The overlay is captured right after the click, so the wait watches the instance shown
        // for this attempt.
        Dialog overlay = DimmedSingletonDialog.instance;
        await(() -> !overlay.isShowing());
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        // The failure ends the sequence: no ThemeDialog follows and the wallpaper key stays empty.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ThemeDialog);
        assertEquals("", MMKVManager.getInstance().getString("CURRENT_SETTING_WALLPAPER"));

        // A single wallpaper row ends the same way.
        views.subtitleText.performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(app.wallpaper.R.id.rv_data);
        idle();
        // The earlier failure toast is cleared so the next check sees only this row's toast.
        ShadowToast.reset();
        action(rows, 0).performClick();
        // The row click shows its own overlay, which is captured again.
        Dialog rowOverlay = DimmedSingletonDialog.instance;
        await(() -> !rowOverlay.isShowing());
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nonMemberWallpaperRowGoesThroughTheAdDialogThenShowsDone() {
        // No becomeMember() here, so the row has to go through AdDialog.
        open(themes.get(1));
        HomeBannerBinding views = (HomeBannerBinding) activity.binding;
        ShadowWallpaperManager wallpapers = Shadow.extract(WallpaperManager.getInstance(activity));
        views.subtitleText.performClick();
        SettingsDialog settings = (SettingsDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = settings.findViewById(app.wallpaper.R.id.rv_data);
        idle();

        action(rows, 0).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AdDialog);
        // The ad stand-in fails to load, which carries on with the wallpaper row.
        ad.findViewById(app.wallpaper.R.id.start).performClick();
        await(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Row 0's label turns into apply_done only after the bitmap is set, so it is waited on as
        // well.
        await(() -> activity.getString(app.wallpaper.R.string.apply_done).equals(action(rows, 0).getText().toString()));
        assertEquals(activity.getThemeKey(), MMKVManager.getInstance().getString("CURRENT_SETTING_WALLPAPER"));
    }

    @Test
    public void iconStepPinsOneShortcutPerSelectedInstalledAppInTurnAndCompletes() {
        becomeMember();
        // 微信 comes from the app_third_packages asset, 相机 and 设置 from the default vendor table.
        install("com.tencent.mm");
        install("com.android.camera");
        install("com.android.settings");
        // PackageLoader is run directly so AppIconManager knows the installed packages before the
        // dialog builds its list.
        new PackageLoader(AppIconManager.getInstance()).run();
        open(themes.get(0));
        // Calling onClose() is enough to bring up ThemeDialog without applying any wallpaper.
        activity.onClose();
        idle();
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        // themeAdapter is assigned after the dialog shows, so it is waited for.
        await(() -> dialog.themeAdapter != null);
        ThemeAdapter adapter = dialog.themeAdapter;
        List<String> order = new ArrayList<>();
        for (int i = 0; i < adapter.details.size(); i++) order.add(adapter.details.get(i).title);
        // The three installed apps come first, in install order, and QQ follows although it is not
        // installed.
        assertEquals(List.of("微信", "相机", "设置", "QQ"), order);

        RecyclerView grid = dialog.findViewById(app.wallpaper.R.id.theme_recycler_view);
        idle();
        // Tapping the uninstalled QQ cover only shows the install toast; tapping 设置 clears its
        // selection.
        cover(grid, 3).performClick();
        assertEquals("请先安装该App", ShadowToast.getTextOfLatestToast());
        cover(grid, 2).performClick();
        assertFalse(adapter.details.get(2).isSelected());

        // Confirm pins one shortcut per selected installed app in list order. Only 微信 and 相机
        // remain selected, and the dialog closes after the last pin.
        dialog.findViewById(app.wallpaper.R.id.confirm_button).performClick();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        await(() -> !dialog.isShowing());
        List<String> pinned = new ArrayList<>();
        for (ShortcutInfo info : shortcuts.getPinnedShortcuts()) pinned.add(info.getId());
        assertEquals(List.of("微信", "相机"), pinned);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconStepMovesOnWhenTheLauncherRefusesThePin() {
        becomeMember();
        install("com.tencent.mm");
        new PackageLoader(AppIconManager.getInstance()).run();
        open(themes.get(0));
        activity.onClose();
        idle();
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        await(() -> dialog.themeAdapter != null);
        // Below API 26 without a launcher that takes INSTALL_SHORTCUT, the pin request answers false.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored in finally, so a failed wait cannot leave later tests running on the
        // lowered version.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            dialog.findViewById(app.wallpaper.R.id.confirm_button).performClick();
            await(() -> !dialog.isShowing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // A refused pin still lets the dialog close, and nothing is pinned.
        assertTrue(activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    @Test
    public void iconManagerPicksTheVendorTableByManufacturer() {
        // setUp cleared AppIconManager.instance, so getInstance() builds a new manager that reads
        // the manufacturer set here.
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(AppIconManager.getInstance().mapper instanceof XiaomiAppMap);
    }

    /**
     * Copies themes and removes the opened one to form GUEST_YOU_LIKE. It keeps the controller for
     * tearDown and idles so the first load settles.
     */
    private void open(WallpaperInfoDetail theme) {
        ArrayList<WallpaperInfoDetail> others = new ArrayList<>(themes);
        others.remove(theme);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtra("THEME_INFO", theme);
        intent.putParcelableArrayListExtra("GUEST_YOU_LIKE", others);
        controller = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static TextView action(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why callers idle before using this.
        return ((SettingsDialog.SettingsAdapter.SettingViewHolder) rows.findViewHolderForAdapterPosition(position)).actionView;
    }

    private static View cover(RecyclerView grid, int position) {
        return ((ThemeAdapter.ThemeViewHolder) grid.findViewHolderForAdapterPosition(position)).cover;
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, so the preview sees a still tap. It
     * then idles so posted visibility changes apply.
     */
    private static void tap(android.app.Activity screen, int x, int y) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Registers the package, plus a MAIN/LAUNCHER ResolveInfo for it, with the shadow
     * PackageManager, so a launcher query for the package finds an activity named packageName +
     * ".Main".
     */
    private static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }
}
