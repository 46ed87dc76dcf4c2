/*
 * Runs MainActivity against the backend rule's server and checks its four-page pager, the
 * wallpaper and theme lists inside those pages, the type picker and the like toggle. Pages are
 * found by fragment tag, and a list fragment is taken as the resumed child of its page. The
 * helpers build on each other: secondHomeType selects the home page's second type, loadMore
 * scrolls a list to its end until the next page arrives, and openCard taps a card and reads the
 * wallpaper that the detail intent points at. Every wait goes through BackendRule.await, which
 * moves the main looper's clock.
 */
package com.dalderix.bubble.ui.main;

import static app.backend.BackendRule.await;
import static app.backend.BackendRule.loadPage;
import static app.backend.BackendRule.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.data.WallpaperTypeDetail;
import com.dalderix.business.ui.WallpaperDetailActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.backend.BackendRule;
import app.main.layout.MainPagerBinding;
import app.main.layout.MainTopTabBinding;
import app.ui.home.HomeFragment;
import app.ui.home.ThemeFragment;
import app.ui.home.WallpaperTabsFragment;
import app.wallpaper.dialog.WallpaperTypeDialog;
import app.wallpaper.ui.WaterfallPageFragment;
import app.wallpaper.ui2.WallpaperDetailAdapter;
import app.wallpaper.ui2.WallpaperListAdapter;

/**
 * The home screen against the backend replacement: its four pages, the wallpaper lists, the type
 * picker and the theme like.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Cast to the pager layout, through which the tab bar and pager are reached.
     */
    private MainPagerBinding binding;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        binding = (MainPagerBinding) activity.binding;
    }

    @After
    public void tearDown() {
        // Null when setUp failed before the activity was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    private Fragment page(int position) {
        // Pages are looked up by the tag "f" plus position; a page that has not been created yet
        // gives null.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            // The resumed check skips sibling pages that the child manager still holds but are not
            // on screen, so the current tab's fragment is returned.
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void tabBarAndHeaderButtonsSwitchTheFourPages() throws Exception {
        // Tab views map to pages out of visual order: secondTab to 1, fourthTab to 2, firstTab to
        // 3 and thirdTab to 0, as the clicks below show.
        assertEquals(4, binding.pager.getAdapter().getItemCount());
        assertEquals(0, binding.pager.getCurrentItem());

        binding.tabLayout.tabItems.secondTab.performClick();
        assertEquals(1, binding.pager.getCurrentItem());
        assertTrue(binding.tabLayout.tabItems.secondTab.isSelected());
        assertFalse(binding.tabLayout.tabItems.thirdTab.isSelected());

        binding.tabLayout.tabItems.fourthTab.performClick();
        assertEquals(2, binding.pager.getCurrentItem());
        binding.tabLayout.tabItems.firstTab.performClick();
        assertEquals(3, binding.pager.getCurrentItem());
        assertTrue(binding.tabLayout.tabItems.firstTab.isSelected());

        binding.tabLayout.tabItems.thirdTab.performClick();
        // Lets HomeFragment finish creating its view so its binding can be read.
        shadowOf(Looper.getMainLooper()).idle();
        MainTopTabBinding header = (MainTopTabBinding) ((HomeFragment) page(0)).binding;
        // The home header's right icon jumps to page 1 and selects that page's tab as well.
        header.rightIcon.performClick();
        assertEquals(1, binding.pager.getCurrentItem());
        assertTrue(binding.tabLayout.tabItems.secondTab.isSelected());
    }

    @Test
    public void pageListsTheBackendsWallpapersAndLoadMoreAppends() throws Exception {
        app.wallpaper.ui.WallpaperListFragment list = secondHomeType();
        WallpaperListAdapter adapter = list.adapter;
        WallpaperInfo first = list.currentWallpapers;
        // The first page must report a next page; otherwise loadMore would run into the 20 s
        // timeout.
        assertTrue(first.hasNextPage);
        assertEquals(first.wallpaperInfoDtos.size(), adapter.details.size());
        assertEquals(22, adapter.details.get(0).categoryId);
        // Image addresses are built on the server's host, so they point at the rule's server.
        assertTrue(adapter.details.get(0).sourceUrlSmall.startsWith(backend.server.host + "/media/"));

        loadMore(list);
        List<WallpaperInfoDetail> second = list.currentWallpapers.wallpaperInfoDtos;
        assertFalse(second.isEmpty());
        // The second page is appended, not swapped in. With 21 cards on page 1, the first appended
        // card sits at position 21 and reports index 21.
        assertEquals(first.wallpaperInfoDtos.size() + second.size(), adapter.details.size());
        assertEquals(second.get(0).id, adapter.details.get(first.wallpaperInfoDtos.size()).id);
        assertEquals(first.wallpaperInfoDtos.size(), second.get(0).getIndex());

        // A thumbnail of the appended page opens the detail screen on that wallpaper.
        int last = adapter.getItemCount() - 1;
        // The last card belongs to the appended page, so this checks that taps past the first page
        // still resolve to the right wallpaper.
        assertEquals(adapter.details.get(last).id, openCard(list, last).id);
    }

    @Test
    public void refreshStartsTheDetailListAgainFromTheNewFirstPage() throws Exception {
        app.wallpaper.ui.WallpaperListFragment list = secondHomeType();
        loadMore(list);
        int total = list.adapter.details.size();

        list.binding.refreshLayout.autoRefresh();
        // The refresh must reset to page 1 and bring the refresh layout back to idle before more
        // is loaded.
        await(() -> list.currentWallpapers.pageNum == 1 && list.binding.refreshLayout.getState() == RefreshState.None);
        loadMore(list);
        openCard(list, list.adapter.getItemCount() - 1);
        // Consumes the intent that openCard only peeked at.
        List<?> wallpapers = (List<?>) shadowOf(activity).getNextStartedActivityForResult().intent.getSerializableExtra("WALLPAPERS");
        Set<Integer> ids = new HashSet<>();
        for (Object wallpaper : wallpapers) ids.add(((WallpaperInfoDetail) wallpaper).id);
        // Equal size and equal distinct count mean the refresh replaced the old pages; appending
        // would give more entries and repeated ids.
        assertEquals(total, wallpapers.size());
        assertEquals(total, ids.size());
    }

    @Test
    public void cardRecycledFromAnotherPageOpensItsOwnWallpaper() throws Exception {
        // Scrolled down and back up, the home list leaves cards in the view pool that all lists
        // share, and the live page's list takes them.
        app.wallpaper.ui.WallpaperListFragment home = secondHomeType();
        loadMore(home);
        // Scrolling back to the top and idling puts cards into the pool before the live page is
        // opened.
        home.binding.recyclerView.scrollToPosition(0);
        idle();
        binding.tabLayout.tabItems.secondTab.performClick();
        WallpaperTabsFragment live = (WallpaperTabsFragment) page(1);
        AtomicReference<app.wallpaper.ui.WallpaperListFragment> list = new AtomicReference<>();
        await(() -> {
            // The live page has no list child until its types arrive, so the wait keeps polling.
            list.set(live.wallpaperTypes.isEmpty() ? null : child(live, app.wallpaper.ui.WallpaperListFragment.class));
            return list.get() != null && list.get().binding.recyclerView.getAdapter() != null;
        });
        assertEquals(list.get().adapter.details.get(1).id, openCard(list.get(), 1).id);
    }

    @Test
    public void adFreeListOpensTheTappedCard() throws Exception {
        app.wallpaper.ui.WallpaperListFragment list = secondHomeType();
        // The new adapter gets the current page's wallpapers and the fragment as listener, so a
        // tap reaches the same fragment code as before.
        WallpaperListAdapter adFree = new WallpaperListAdapter(false, list.currentWallpapers.wallpaperInfoDtos, 1, null);
        adFree.listener = list;
        list.adapter = adFree;
        list.binding.recyclerView.setAdapter(adFree);
        // Position 1 must open the wallpaper at index 1 of this adapter's list.
        assertEquals(adFree.details.get(1).id, openCard(list, 1).id);
    }

    @Test
    public void liveCardReboundToAStaticWallpaperHidesTheBadge() throws Exception {
        app.wallpaper.ui.WallpaperListFragment home = secondHomeType();
        binding.tabLayout.tabItems.secondTab.performClick();
        WallpaperTabsFragment live = (WallpaperTabsFragment) page(1);
        AtomicReference<RecyclerView> recycler = new AtomicReference<>();
        await(() -> {
            app.wallpaper.ui.WallpaperListFragment list = live.wallpaperTypes.isEmpty() ? null : child(live, app.wallpaper.ui.WallpaperListFragment.class);
            recycler.set(list == null ? null : list.binding.recyclerView);
            // Waits until the live list has bound its first card, whose badge is then visible.
            return recycler.get() != null && recycler.get().findViewHolderForAdapterPosition(0) != null;
        });
        WallpaperListAdapter.WallpaperViewHolder card = (WallpaperListAdapter.WallpaperViewHolder) recycler.get().findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, card.badge.getVisibility());
        // The view pool that all lists share hands a live card to the static home list.
        home.adapter.bindViewHolder(card, 0);
        // Rebinding through the home adapter must reset the badge instead of keeping the live
        // setting.
        assertEquals(View.GONE, card.badge.getVisibility());
    }

    @Test
    public void reorderedTypesReplaceTheHomePages() throws Exception {
        HomeFragment home = (HomeFragment) page(0);
        // Waits for all three types and a resumed list before reordering.
        await(() -> home.wallpaperTypes.size() == 3 && child(home, app.wallpaper.ui.WallpaperListFragment.class) != null);
        List<WallpaperTypeDetail> reversed = new ArrayList<>(home.wallpaperTypes);
        Collections.reverse(reversed);
        // After setTabs with the reversed list and an idle, the page at position 0 must show what
        // used to be the last type.
        home.adapter.setTabs(reversed);
        idle();
        assertEquals(reversed.get(0).categoryId, child(home, app.wallpaper.ui.WallpaperListFragment.class).getTabDetail().categoryId);
    }

    @Test
    public void emptyTypeListsLeaveTheTypePagersEmpty() throws Exception {
        // With the backend down no types arrive, and then an answer lists none.
        backend.server.stop();
        // The activity from setUp is torn down and rebuilt, so its first type requests meet the
        // stopped server.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((MainPagerBinding) activity.binding).tabLayout.tabItems.secondTab.performClick();
        // The second tab creates the live page, and idle lets both pages attach their view models.
        idle();
        WallpaperType none = new WallpaperType();
        none.wallpaperTypeDtos = new ArrayList<>();
        HomeFragment home = (HomeFragment) page(0);
        // setValue delivers to active observers at once on the main thread, so no wait is needed
        // before counting.
        home.viewModel.wallpaperType.setValue(none);
        WallpaperTabsFragment live = (WallpaperTabsFragment) page(1);
        live.viewModel.wallpaperType.setValue(none);
        // An empty type list must leave zero pages in both pagers.
        assertEquals(0, home.adapter.getItemCount() + live.adapter.getItemCount());
    }

    /** The home page's second type, 动漫, which has more than one page in the catalogue. */
    private app.wallpaper.ui.WallpaperListFragment secondHomeType() {
        HomeFragment home = (HomeFragment) page(0);
        // The home page lists three types, and tab index 1 is the second of them.
        await(() -> home.wallpaperTypes.size() == 3);
        ((MainTopTabBinding) home.binding).tabLayout.getTabAt(1).view.performClick();
        AtomicReference<app.wallpaper.ui.WallpaperListFragment> list = new AtomicReference<>();
        await(() -> {
            list.set(child(home, app.wallpaper.ui.WallpaperListFragment.class));
            // Also requiring categoryId 22 keeps the previously selected type's list from being
            // taken while the switch is still in progress.
            return list.get() != null && list.get().getTabDetail().categoryId == 22
                    && list.get().binding.recyclerView.getAdapter() != null;
        });
        return list.get();
    }

    /** Scrolled to the end, a fling preloads the next page. */
    private static void loadMore(app.wallpaper.ui.WallpaperListFragment list) {
        RecyclerView recycler = list.binding.recyclerView;
        // Records the page number so the wait ends once the next page is loaded, for example page
        // 1 becoming 2.
        int pageNum = list.currentWallpapers.pageNum;
        int last = recycler.getAdapter().getItemCount() - 1;
        recycler.scrollToPosition(last);
        // Waits until the last card is laid out, so the fling starts from the end of the list.
        await(() -> recycler.findViewHolderForAdapterPosition(last) != null);
        // A downward fling at 8000 px/s from the end triggers the preload. A list without a next
        // page would time out here.
        recycler.fling(0, 8000);
        await(() -> list.currentWallpapers.pageNum == pageNum + 1);
    }

    /** Taps the card at position; returns the wallpaper that the detail screen opens on. */
    private WallpaperInfoDetail openCard(app.wallpaper.ui.WallpaperListFragment list, int position) {
        RecyclerView recycler = list.binding.recyclerView;
        recycler.scrollToPosition(position);
        // The card has to be laid out before its thumbnail can be tapped.
        await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        ((WallpaperListAdapter.WallpaperViewHolder) recycler.findViewHolderForAdapterPosition(position)).thumbnail.performClick();
        // peek leaves the intent queued, so a caller can still take it with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        List<?> wallpapers = (List<?>) intent.getSerializableExtra("WALLPAPERS");
        // POSITION indexes into WALLPAPERS, and that item is the wallpaper the detail screen opens
        // on.
        return (WallpaperInfoDetail) wallpapers.get(intent.getIntExtra("POSITION", -1));
    }

    @Test
    public void pickingATypeMovesToItsPage() throws Exception {
        HomeFragment home = (HomeFragment) page(0);
        await(() -> home.wallpaperTypes.size() == 3);
        MainTopTabBinding header = (MainTopTabBinding) home.binding;
        // The header's end tab opens the type picker, which shows one tag per type.
        header.endTab.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WallpaperTypeDialog);
        TagFlowLayout tags = dialog.findViewById(app.wallpaper.R.id.tags);
        assertEquals(3, tags.getChildCount());

        // Tapping the third tag moves the header pager and tab to position 2 and closes the
        // dialog.
        tags.getChildAt(2).performClick();
        assertEquals(2, header.viewPager.getCurrentItem());
        assertFalse(dialog.isShowing());
        assertEquals(2, header.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void themeLikeTogglesThroughTheBackend() throws Exception {
        // fourthTab shows page 2, the theme page.
        binding.tabLayout.tabItems.fourthTab.performClick();
        ThemeFragment themes = (ThemeFragment) page(2);
        AtomicReference<WaterfallPageFragment> list = new AtomicReference<>();
        await(() -> {
            list.set(themes.wallpaperTypes.isEmpty() ? null : child(themes, WaterfallPageFragment.class));
            return list.get() != null && list.get().binding.recyclerView.getAdapter() != null;
        });
        RecyclerView recycler = list.get().binding.recyclerView;
        // Waits for the first card to be bound so that its like button exists.
        await(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        WallpaperDetailAdapter adapter = (WallpaperDetailAdapter) recycler.getAdapter();
        WallpaperInfoDetail card = adapter.items.get(0);
        int likes = card.likeNum;
        // The first theme has to start unliked for the counts below to hold.
        assertFalse(card.isLike());

        WallpaperDetailAdapter.WallpaperDetailViewHolder holder =
                (WallpaperDetailAdapter.WallpaperDetailViewHolder) recycler.findViewHolderForAdapterPosition(0);
        holder.likeButton.performClick();
        // The card object is updated in place, so waiting on isLike sees the change.
        await(() -> card.isLike());
        assertEquals(likes + 1, card.likeNum);
        // Reloads page 1 from the server, showing that the like was stored there and not only in
        // the card.
        assertEquals(likes + 1, themeFromBackend(list.get().getTab(), card.id).likeNum);
        assertTrue(themeFromBackend(list.get().getTab(), card.id).isLike());

        // A second tap removes the like and restores the original count.
        holder.likeButton.performClick();
        await(() -> !card.isLike());
        assertEquals(likes, card.likeNum);
        assertFalse(themeFromBackend(list.get().getTab(), card.id).isLike());

        // A failed like puts the card back as it was and says so.
        backend.server.stop();
        // With the server stopped, the 收藏失败 toast marks the failure; the card must stay unliked
        // and the count text must show the old number.
        holder.likeButton.performClick();
        await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isLike());
        assertEquals(String.valueOf(likes), holder.likeCountText.getText().toString());
    }

    /** The theme as the backend now lists it. */
    private static WallpaperInfoDetail themeFromBackend(WallpaperTypeDetail tab, int id) {
        // Only page 1 is searched, which is enough because the theme checked is the first card.
        for (WallpaperInfoDetail detail : loadPage(tab.type, tab.categoryId).wallpaperInfoDtos) {
            if (detail.id == id) return detail;
        }
        // A theme missing from page 1 fails the test here.
        throw new AssertionError("no theme " + id);
    }
}
