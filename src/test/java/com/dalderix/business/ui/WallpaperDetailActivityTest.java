/*
 * Exercises WallpaperDetailActivity's pager under Robolectric: video and image pages, loading the
 * next page, liking, collecting, downloading and setting wallpapers, with BackendRule serving the
 * lists and recording user actions. open() packs the pages, a tab built from the first page and an
 * optional WallpaperInfo into the launch intent. holder() reaches each page's view holder through
 * ViewPager2's internal RecyclerView. Results that arrive later are checked with await against the
 * holders, loadUserList, the album folder, ShadowWallpaperManager, and the dialogs and toasts the
 * shadows record. Member and login state are set through becomeMember() and logIn().
 */
package com.dalderix.business.ui;

import static app.backend.BackendRule.await;
import static app.backend.BackendRule.becomeMember;
import static app.backend.BackendRule.idle;
import static app.backend.BackendRule.loadPage;
import static app.backend.BackendRule.loadUserList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.R;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.WallpaperTypeDetail;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.backend.BackendRule;
import app.wallpaper.dialog.AdDialog;
import app.wallpaper.dialog.DimmedSingletonDialog;
import app.wallpaper.dialog.PermissionDialog;
import app.wallpaper.dialog.WallpaperSetDialog;
import app.wallpaper.ui2.WallpaperPagerAdapter;
import common.util.AppUtils;

/**
 * The wallpaper detail screen against the backend replacement: pages, like, download, set as
 * wallpaper and the non-member path through AdDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<WallpaperDetailActivity> controller;
    private WallpaperDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay, so a video page
        // can prepare and start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void videoPagePlaysAndStaticPageShowsImage() {
        // The first entry of each list is taken; the second page is the one expected to play a
        // video.
        List<WallpaperInfoDetail> pages = new ArrayList<>(loadPage(2, 21).wallpaperInfoDtos.subList(0, 1));
        pages.addAll(loadPage(1, 11).wallpaperInfoDtos.subList(0, 1));
        open(pages, 1);
        String url = pages.get(1).sourceUrl;
        // The cache file is named after the URL's last segment: a source ending in /a.mp4 is
        // looked for as video/a.mp4 under the cache dir.
        File video = new File(activity.getCacheDir(), "video/" + url.substring(url.lastIndexOf('/') + 1));
        // The file must exist and the player must be playing; the thumbnail is hidden only after
        // that.
        await(() -> video.exists() && holder(1).player.isPlaying());
        assertEquals(View.GONE, holder(1).thumbnailView.getVisibility());

        // Switching pages without animation lets idle() settle the pager at once.
        activity.binding.viewPager.setCurrentItem(0, false);
        idle();
        assertEquals(pages.get(0).title, holder(0).titleView.getText().toString());
        // The full image replaces the thumbnail once Glide has it.
        await(() -> holder(0).thumbnailView.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedVideoDownloadEndsTheWaitAndKeepsNoFile() {
        List<WallpaperInfoDetail> pages = new ArrayList<>(loadPage(1, 11).wallpaperInfoDtos.subList(0, 2));
        String url = pages.get(0).sourceUrl;
        // The first video is missing on the server; the second one's server does not answer.
        pages.get(0).sourceUrl = url.substring(0, url.lastIndexOf('/') + 1) + "missing.mp4";
        // Port 1 on the loopback address gives the second page a download that cannot connect.
        pages.get(1).sourceUrl = "http://127.0.0.1:1/gone.mp4";
        open(pages, 0);
        // instance is null if no overlay was ever shown, so both null and hidden count as the wait
        // having ended.
        await(() -> DimmedSingletonDialog.instance == null || !DimmedSingletonDialog.instance.isShowing());
        // No file is left under the missing name.
        assertFalse(new File(activity.getCacheDir(), "video/missing.mp4").exists());

        activity.binding.viewPager.setCurrentItem(1, false);
        idle();
        await(() -> DimmedSingletonDialog.instance == null || !DimmedSingletonDialog.instance.isShowing());
        // Without a video, the thumbnail stays visible.
        assertEquals(View.VISIBLE, holder(1).thumbnailView.getVisibility());
    }

    @Test
    public void lastPageLoadsTheNextPage() {
        WallpaperInfo first = loadPage(2, 21);
        // As if the list had shown a page 0 of this tab: the backend's page 1 follows it.
        first.pageNum = 0;
        first.hasNextPage = true;
        open(first.wallpaperInfoDtos.subList(0, 2), 0, first);

        activity.binding.viewPager.setCurrentItem(1, false);
        // Moving to the last of the two pages loads the backend's page 1 and appends it, so the
        // count becomes 2 plus that page's size.
        await(() -> activity.pagerAdapter.getItemCount() == 2 + first.wallpaperInfoDtos.size());
        assertEquals(1, activity.wallpaperInfo.pageNum);
    }

    @Test
    public void likeIsRecordedAndRolledBackOnFailure() {
        logIn();
        WallpaperInfoDetail known = loadPage(2, 21).wallpaperInfoDtos.get(0);
        WallpaperInfoDetail unknown = loadPage(2, 21).wallpaperInfoDtos.get(1);
        // With id 999 and likeState 1, the second page starts liked but is unknown to the backend.
        unknown.id = 999;
        unknown.likeState = 1;
        List<WallpaperInfoDetail> pages = new ArrayList<>();
        pages.add(known);
        pages.add(unknown);
        open(pages, 0);
        int likes = known.likeNum;

        holder(0).likeButton.performClick();
        idle();
        // The count rises at once; returnCategoryResult is set once the like has gone through.
        assertEquals(String.valueOf(likes + 1), holder(0).likeCountView.getText().toString());
        await(() -> activity.returnCategoryResult);
        assertTrue(activity.pagerAdapter.details.get(0).isLike());
        assertTrue(loadUserList(2, 2).contains(known.id));

        activity.binding.viewPager.setCurrentItem(1, false);
        idle();
        WallpaperInfoDetail failing = activity.pagerAdapter.details.get(1);
        int unknownLikes = failing.likeNum;
        // Taking back a like that the backend cannot record puts the like back.
        holder(1).likeButton.performClick();
        // The like drops at once and comes back when the backend fails, so the count ends where it
        // started.
        assertFalse(failing.isLike());
        await(() -> failing.isLike());
        assertEquals(String.valueOf(unknownLikes), holder(1).likeCountView.getText().toString());

        // Leaving tells the list that its category changed.
        activity.finish();
        // finish() returns result code 1 with the liked page's category id.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(known.categoryId, shadowOf(activity).getResultIntent().getIntExtra("CLASSIFICATION_CATEGORY_ID", -1));
    }

    @Test
    public void collectBeforeLoginRunsAfterLogin() {
        WallpaperInfoDetail page = loadPage(2, 21).wallpaperInfoDtos.get(0);
        open(List.of(page), 0);

        holder(0).collectButton.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Until login, the collect does not run.
        assertFalse(activity.pagerAdapter.details.get(0).isCollected());

        logIn();
        // logIn() writes the login record before result 8 arrives, so the pending collect runs as
        // a logged-in user.
        shadowOf(activity).receiveResult(login, 8, null);
        await(() -> activity.pagerAdapter.details.get(0).isCollected());
        await(() -> loadUserList(2, 1).contains(page.id));
    }

    @Test
    public void downloadSavesTheImageAndReportsIt() {
        becomeMember();
        // Granting storage access up front lets the download skip PermissionDialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WallpaperInfoDetail page = loadPage(2, 21).wallpaperInfoDtos.get(0);
        open(List.of(page), 0);

        holder(0).downloadButton.performClick();
        // The image is expected as the only file in the bubble folder under Pictures, and the
        // download must then appear in the backend's list.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bubble");
        await(() -> album.list() != null && album.list().length == 1);
        await(() -> loadUserList(2, 3).contains(page.id));
    }

    @Test
    public void downloadWithoutPermissionAsksThenSaves() {
        becomeMember();
        open(List.of(loadPage(2, 21).wallpaperInfoDtos.get(0)), 0);

        holder(0).downloadButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof PermissionDialog);
        // The instruction button is what sends the permission request.
        ask.findViewById(R.id.instruction).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The grant is applied to the shadow and then reported to the activity; a new int array is
        // all zeros, which is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bubble");
        await(() -> album.list() != null && album.list().length == 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setReachesWallpaperManagerWithTheChosenFlags() {
        becomeMember();
        open(List.of(loadPage(2, 21).wallpaperInfoDtos.get(0)), 0);
        ShadowWallpaperManager wallpapers = Shadow.extract(WallpaperManager.getInstance(activity));

        // Each choice must set only its own flag. The reset between choices clears the earlier
        // bitmaps so each assertNull sees only the latest choice.
        chooseInSetDialog(R.id.home_screen_button);
        await(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        ShadowWallpaperManager.reset();
        chooseInSetDialog(R.id.lock_screen_button);
        await(() -> wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));

        ShadowWallpaperManager.reset();
        chooseInSetDialog(R.id.both_button);
        await(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
    }

    @Test
    public void failedImageFetchClosesTheOverlayAndKeepsTheSetDialog() {
        becomeMember();
        WallpaperInfoDetail page = loadPage(2, 21).wallpaperInfoDtos.get(0);
        // The suffix makes the image fetch fail.
        page.sourceUrl += ".missing";
        open(List.of(page), 0);
        holder(0).setWallpaperButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every button must show and then hide the overlay, toast the failure and leave the set
        // dialog open for another try.
        for (int button : new int[] {R.id.home_screen_button, R.id.lock_screen_button, R.id.both_button}) {
            ShadowToast.reset();
            dialog.findViewById(button).performClick();
            Dialog overlay = DimmedSingletonDialog.instance;
            assertTrue(overlay.isShowing());
            await(() -> !overlay.isShowing());
            assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void liveWallpaperGoesThroughTheChooserAndNotifiesTheService() {
        becomeMember();
        // The first entry of loadPage(1, 11) takes the live wallpaper path.
        WallpaperInfoDetail page = loadPage(1, 11).wallpaperInfoDtos.get(0);
        open(List.of(page), 0);

        holder(0).setWallpaperButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertNotNull(chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // SET_WALLPAPER_URL holds the source before the chooser opens.
        assertEquals(page.sourceUrl, MMKVManager.getInstance().getString("SET_WALLPAPER_URL"));

        // The user picks this app's live wallpaper in the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // The chooser is not run, so the pick is made directly through WallpaperManager before the
        // RESULT_OK is delivered.
        WallpaperManager.getInstance(activity).setWallpaperComponent(
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        // After the result, PRESET_WALLPAPER_URL is blank and the first broadcast sent is
        // CHANGE_VIDEO_WALLPAPER_ACTION.
        assertTrue(AppUtils.isBlank(MMKVManager.getInstance().getString("PRESET_WALLPAPER_URL")));
        assertEquals("CHANGE_VIDEO_WALLPAPER_ACTION",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void nonMemberSetGoesThroughTheAdDialogThenRuns() {
        open(List.of(loadPage(2, 21).wallpaperInfoDtos.get(0)), 0);

        holder(0).setWallpaperButton.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AdDialog);
        // Its VIP link opens the VIP screen.
        ad.findViewById(R.id.privacy_tv).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The ad stand-in fails to load, which ends in the pending action.
        ad.findViewById(R.id.start).performClick();
        // The pending set action opens WallpaperSetDialog, and the ad dialog is closed by then.
        await(() -> ShadowDialog.getLatestDialog() instanceof WallpaperSetDialog);
        assertFalse(ad.isShowing());
    }

    /**
     * Opens the set dialog from page 0, clicks the given button and waits for the dialog to close.
     */
    private void chooseInSetDialog(int buttonId) {
        holder(0).setWallpaperButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WallpaperSetDialog);
        dialog.findViewById(buttonId).performClick();
        await(() -> !dialog.isShowing());
    }

    private void open(List<WallpaperInfoDetail> pages, int position) {
        // An empty WallpaperInfo is passed when the test does not check loading the next page.
        open(pages, position, new WallpaperInfo());
    }

    private void open(List<WallpaperInfoDetail> pages, int position, WallpaperInfo info) {
        WallpaperTypeDetail tab = new WallpaperTypeDetail();
        // The tab's type is 1 for a dynamic first page and 2 otherwise; its categoryId also comes
        // from the first page.
        tab.type = pages.get(0).isDynamic() ? 1 : 2;
        tab.categoryId = pages.get(0).categoryId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class);
        // The pages are put in a new ArrayList, which Intent.putExtra accepts as a Serializable.
        intent.putExtra("WALLPAPERS", new ArrayList<>(pages));
        intent.putExtra("WALLPAPER_TAB_INFO", tab);
        intent.putExtra("WALLPAPER_FULL_INFO", info);
        intent.putExtra("POSITION", position);
        controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private WallpaperPagerAdapter.WallpaperViewHolder holder(int position) {
        RecyclerView list = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        // The holder is null for a page that is not laid out.
        return (WallpaperPagerAdapter.WallpaperViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void logIn() {
        // Writes the login record the activity reads as a logged-in user.
        MMKVManager.getInstance().putString("USER_LOGIN_INFO", "{\"openid\":\"tester\",\"nickname\":\"tester\"}");
    }
}
