/*
 * Exercises MainActivity's me tab and the activities it and its rows launch. Most tests first log
 * in through WechatAuthListener so a user is stored in MMKV. The list test also records operations
 * through AppUtils.requestOperate so the backend has items to return. Answers arrive
 * asynchronously, so every wait polls a condition with await. Started activities are read one at a
 * time from the application's shadow queue, which drainStarted empties before clicks whose targets
 * are checked.
 */
package com.dalderix.business.ui;

import static app.backend.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalderix.base.ui.SmartRelativeLayout;
import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.R;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.net.IResponse;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.backend.BackendRule;
import app.login.WechatAuthListener;
import app.main.layout.MainPagerBinding;
import app.main.layout.RefreshListBinding;
import app.main.layout.MeBinding;
import app.ui.home.MeFragment;
import app.wallpaper.ui2.WallpaperAdapter;
import app.wallpaper.ui2.WallpaperDetailAdapter;
import app.wallpaper.ui2.WallpaperListAdapter;
import common.util.AppUtils;

/**
 * The "me" tab and the screens it opens, against the backend replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing MMKV removes any stored login and the push setting, so tests that skip logIn
        // start logged out with the switch off.
        MMKVManager.getInstance().clear();
    }

    /** The app's own QQ/WeChat login callback, which posts the profile to the backend and stores the answer. */
    private void logIn(String nickname) throws Exception {
        // The openid and avatar URL are built from the nickname, so each nickname gives a
        // distinct, repeatable profile.
        Map<String, String> profile = new HashMap<>();
        profile.put("screen_name", nickname);
        profile.put("openid", "open-" + nickname);
        profile.put("gender", "男");
        profile.put("profile_image_url", backend.server.host + "/avatar/" + nickname + ".png");
        new WechatAuthListener().onComplete(SHARE_MEDIA.WEIXIN, 0, profile);
        // Login counts as done once USER_LOGIN_INFO is non-empty; the empty default makes a
        // missing key read as not yet logged in.
        await(() -> !MMKVManager.getInstance().getString("USER_LOGIN_INFO", "").isEmpty());
    }

    /** What the detail screens send when the user collects (1), likes (2), downloads (3) or unlocks (4). */
    private static void record(int id, int operation, int type) throws Exception {
        // done stays null until a callback runs. Success stores the Boolean and failure stores the
        // error code, so the assertEquals(true, …) below shows that code in its message when the
        // request failed.
        AtomicReference<Object> done = new AtomicReference<>();
        AppUtils.requestOperate(id, operation, 1, type, new IResponse<Boolean>() {
            public void onSuccess(Boolean ok) { done.set(ok); }
            public void onFailure(String code, String message) { done.set(code); }
        });
        await(() -> done.get() != null);
        assertEquals(true, done.get());
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so successive calls give launches
        // in the order they happened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private void drainStarted() {
        // The empty body is intended: each call pops one intent, so this discards every launch
        // made before the clicks being tested.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    private MeFragment openMeTab(MainActivity activity) throws Exception {
        ((MainPagerBinding) activity.binding).tabLayout.tabItems.firstTab.performClick();
        // Both the fragment and its binding are awaited, since the fragment can be found before
        // its view binding is set.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("f3") instanceof MeFragment
                && ((MeFragment) activity.getSupportFragmentManager().findFragmentByTag("f3")).binding != null);
        return (MeFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
    }

    @Test
    public void meTabShowsTheUserAsNonMemberAndOpensItsScreens() throws Exception {
        logIn("小明");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MeFragment me = openMeTab(controller.get());
        MeBinding view = me.binding;
        // Waiting for vipStatus as well as the nickname keeps the visibility checks from running
        // before the member status has been applied.
        await(() -> "小明".contentEquals(view.badgeText.getText()) && me.viewModel.vipStatus.getValue() != null);
        assertEquals(View.GONE, view.idText.getVisibility());
        assertEquals(View.GONE, view.levelText.getVisibility());
        assertEquals(View.VISIBLE, view.container.getVisibility());

        drainStarted();
        // items and screens are parallel arrays: clicking items[i] must launch screens[i], so both
        // orders must change together.
        View[] items = {view.orderItem, view.settingsItem, view.walletItem, view.helpItem, view.nameText};
        Class<?>[] screens = {CollectedActivity.class, LikeActivity.class, MyDownloadActivity.class,
                UnlockForeverActivity.class, VipActivity.class};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        // The login screen's result 12 refreshes the user and reopens the VIP page.
        view.idText.performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Delivers result code 12 with no data to MainActivity, as the login screen would when it
        // finishes.
        shadowOf(controller.get()).receiveResult(login, 12, null);
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void settingRowsOpenTheAgreementPagesAndSettings() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = openMeTab(controller.get()).binding.list;
        // Position 3 is the settings row used last; waiting for its holder means the list has been
        // laid out.
        await(() -> rows.findViewHolderForAdapterPosition(3) != null);
        drainStarted();
        // Rows 0, 1 and 2 must open AgreementActivity with these pages in this order.
        String[] urls = {"https://wallpaper-site.example/html/disclaimer.html",
                "https://wallpaper-site.example/html/privacyAgreement.html",
                "https://wallpaper-site.example/html/userAgreement.html"};
        for (int i = 0; i < urls.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = nextStarted();
            // Robolectric records started intents but does not run them, so the page is built from
            // the intent by hand to read what its WebView loaded.
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.agreement_web);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** The ViewPager2 page at position, once its request has answered (a list or a state). */
    private static WallpaperAdapter.WallpaperViewHolder page(Activity activity, int position) throws Exception {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        // ViewPager2's only child is its internal RecyclerView, which is how the page's view
        // holder is reached.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        AtomicReference<WallpaperAdapter.WallpaperViewHolder> holder = new AtomicReference<>();
        await(() -> {
            holder.set((WallpaperAdapter.WallpaperViewHolder) inner.findViewHolderForAdapterPosition(position));
            // A page counts as answered once its list has an adapter or any state view is visible;
            // shownState returns -1 while neither is shown.
            return holder.get() != null && (holder.get().recyclerView.getAdapter() != null || shownState(holder.get().stateLayout) >= 0);
        });
        return holder.get();
    }

    @Test
    public void stateLayoutsOfTwoSizesLayOutTheirStateViewsToTheirOwnSize() {
        // Two separate inflations give independent layouts, so each error view must take its own
        // parent's size rather than the other's.
        SmartRelativeLayout big = RefreshListBinding.inflate(LayoutInflater.from(app)).rootView;
        SmartRelativeLayout small = RefreshListBinding.inflate(LayoutInflater.from(app)).rootView;
        SmartRelativeLayout.showErrorState(big);
        SmartRelativeLayout.showErrorState(small);
        // EXACTLY specs fix the sizes at 720 by 1000 and 300 by 400; laying out with the same
        // bounds lets getWidth and getHeight report them.
        big.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        small.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        big.layout(0, 0, 720, 1000);
        small.layout(0, 0, 300, 400);
        assertEquals(720, big.errorView.getWidth());
        assertEquals(1000, big.errorView.getHeight());
        assertEquals(300, small.errorView.getWidth());
    }

    /** Which state view shows: 0 empty, 1 error, 2 loading; -1 for the content. */
    private static int shownState(SmartRelativeLayout layout) {
        // Children 1 and 2 are taken by position, so the layout must keep that child order; the
        // first visible view in this order wins.
        View[] states = {layout.getChildAt(1), layout.errorView, layout.getChildAt(2)};
        for (int i = 0; i < states.length; i++) {
            if (states[i].getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    private static List<Integer> ids(RecyclerView.Adapter<?> adapter) {
        List<Integer> ids = new ArrayList<>();
        // WallpaperListAdapter keeps ids in details; any other adapter is cast to
        // WallpaperDetailAdapter and read from items, so a third adapter type throws
        // ClassCastException.
        if (adapter instanceof WallpaperListAdapter) {
            ((WallpaperListAdapter) adapter).details.forEach(d -> ids.add(d.id));
        } else {
            ((WallpaperDetailAdapter) adapter).items.forEach(d -> ids.add(d.id));
        }
        return ids;
    }

    @Test
    public void listScreensShowWhatTheBackendRecordedForTheUser() throws Exception {
        logIn("小明");
        // Each call is id, operation, type: operations 1 to 4 feed the four screens, type 2 items
        // appear on the first tab and type 3 items on the third.
        record(101, 1, 2);
        record(102, 2, 2);
        record(301, 2, 3);
        record(103, 3, 2);
        record(104, 4, 2);
        record(302, 4, 3);
        // Each row holds the screen class, the id expected on its first tab, and the id expected
        // on its third tab or null when it has only two tabs.
        Object[][] screens = {
                {CollectedActivity.class, 101, null},
                {LikeActivity.class, 102, 301},
                {MyDownloadActivity.class, 103, null},
                {UnlockForeverActivity.class, 104, 302},
        };
        String[] labels = {"静态壁纸", "动态壁纸", "主题"};
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            // For example, CollectedActivity has null as its third entry, so it must show exactly
            // 2 tabs, labelled by position from labels.
            assertEquals(screen[2] == null ? 2 : 3, tabs.getTabCount());
            for (int i = 0; i < tabs.getTabCount(); i++) {
                assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
            }
            assertEquals(List.of(screen[1]), ids(page(activity, 0).recyclerView.getAdapter()));
            WallpaperAdapter.WallpaperViewHolder dynamic = page(activity, 1);
            // Nothing was recorded with the second tab's type, so that page gets no adapter and
            // shows the empty state, 0.
            assertEquals(null, dynamic.recyclerView.getAdapter());
            assertEquals(0, shownState(dynamic.stateLayout));
            if (screen[2] != null) {
                assertEquals(List.of(screen[2]), ids(page(activity, 2).recyclerView.getAdapter()));
            }
        }
    }

    @Test
    public void aFailedListShowsTheErrorAndRetryShowsLoading() throws Exception {
        // Stopping the server first makes every request fail, so the first page must land in the
        // error state, 1.
        backend.server.stop();
        CollectedActivity activity = Robolectric.buildActivity(CollectedActivity.class).setup().get();
        WallpaperAdapter.WallpaperViewHolder holder = page(activity, 0);
        assertEquals(1, shownState(holder.stateLayout));
        holder.stateLayout.errorView.findViewById(R.id.tv_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry must switch to loading, 2, once the looper is idled; with the server still
        // stopped, no later result is checked.
        assertEquals(2, shownState(holder.stateLayout));

        // The theme tab's list fails the same way.
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class).setup().get();
        assertEquals(1, shownState(page(likes, 2).stateLayout));
    }

    @Test
    public void pushSwitchSurvivesARestartAndTheRowOpensContact() throws Exception {
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchCompat push = first.get().findViewById(R.id.switch_push);
        // setUp cleared MMKV, so the switch starts off and one click turns it on.
        assertFalse(push.isChecked());
        push.performClick();
        // Destroying the first activity before building the second shows the checked state comes
        // from storage, not from the old instance.
        first.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_push)).isChecked());
        drainStarted();
        // On this screen fl_action is the contact row that must open LinkUsActivity.
        again.findViewById(R.id.fl_action).performClick();
        assertEquals(LinkUsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contactLinkIsCopiedToTheClipboard() {
        LinkUsActivity activity = Robolectric.buildActivity(LinkUsActivity.class).setup().get();
        activity.findViewById(R.id.fl_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String shown = ((TextView) activity.findViewById(R.id.tv_contact)).getText().toString();
        // The clipboard must hold exactly the text shown in tv_contact, and the copy toast must be
        // the latest one.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
