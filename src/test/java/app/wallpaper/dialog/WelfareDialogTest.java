package app.wallpaper.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.mmkv.MMKVManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.backend.BackendServer;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.wallpaper.R;
import app.wallpaper.viewmodel.ThemeRecommendResponse;
import app.wallpaper.viewmodel.WallpaperDetailViewModel;

/**
 * The new user's offers on the home screen: the free theme of the welfare dialog, unlocked at the
 * backend once the (failing) ad ends, then the membership dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareDialogTest {
    private BackendServer backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(0);
        System.setProperty("app.backend.host", backend.host);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.stop();
        System.clearProperty("app.backend.host");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    @Test
    public void choosingTheFreeThemeUnlocksItAtTheBackendAndOpensMembership() throws Exception {
        Intent intent = new Intent().putExtra("FROM_NEW_STEP", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> showing(WelfareDialog.class));
        WelfareDialog welfare = (WelfareDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, welfare.items.size());
        int themeId = welfare.selectedId;
        assertEquals(welfare.items.get(0).id, themeId);

        welfare.findViewById(R.id.confirm_text_view).performClick();
        await(() -> showing(MembershipDialog.class));
        assertFalse(welfare.isShowing());
        // The backend no longer recommends the theme this user unlocked.
        WallpaperDetailViewModel model = new WallpaperDetailViewModel();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = "/wallpaper_service/api/wallpaper/queryRecommendTheme";
        HttpClient.InstanceHolder.instance.post(builder.build(), new ThemeRecommendResponse(model));
        await(() -> model.wallpaperDetails.getValue() != null);
        for (WallpaperInfoDetail detail : model.wallpaperDetails.getValue()) {
            assertTrue(detail.id != themeId);
        }

        // Agreeing ends the new-user steps.
        ShadowDialog.getLatestDialog().findViewById(R.id.empty).performClick();
        assertTrue(MMKVManager.getInstance().getBoolean("HAS_FINISH_NEW"));
    }
}
