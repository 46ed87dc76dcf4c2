/*
 * Drives MainActivity's new-user flow against the backend rule's server and checks which dialog
 * follows each tap, using ShadowDialog.getLatestDialog as the view of what is on screen. With
 * FROM_NEW_STEP in the intent, the flow goes WelfareDialog, then MembershipDialog. From there,
 * agreeing records HAS_FINISH_NEW in MMKV, and refusing leads to PayDialog. PayTask.setTestResult
 * decides what a payment returns and is reset after every test. Waits go through
 * BackendRule.await, so the main looper's clock moves with them.
 */
package app.wallpaper.dialog;

import static app.backend.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.ui.LoginActivity;
import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.vip.CommodityDetail;
import com.dalderix.business.data.mmkv.MMKVManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.backend.BackendRule;
import app.base.util.core.JsonUtils;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.wallpaper.R;
import app.wallpaper.viewmodel.ThemeRecommendResponse;
import app.wallpaper.viewmodel.WallpaperDetailViewModel;

/**
 * The new user's offers on the home screen: the free theme of the welfare dialog, unlocked at the
 * backend once the (failing) ad ends, then the membership dialog; declining it leads to the pay
 * dialog, whose payment the billing stand-in refuses unless the test says paid.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserOffersTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Every test assigns this, and tearDown uses it without a check, so each test sets it before
     * anything that could fail.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Clears any preset payment result so it cannot carry into the next test.
        PayTask.setTestResult(null);
        controller.pause().stop().destroy();
    }

    /**
     * Only the newest dialog counts, so an older dialog still open beneath it reads as not
     * showing.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    @Test
    public void choosingTheFreeThemeUnlocksItAtTheBackendAndOpensMembership() throws Exception {
        Intent intent = new Intent().putExtra("FROM_NEW_STEP", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The welfare dialog appears only after the looper and the network have run, hence the
        // wait instead of an immediate check.
        await(() -> showing(WelfareDialog.class));
        WelfareDialog welfare = (WelfareDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, welfare.items.size());
        // The first of the two items is preselected, and its id is what the backend should then
        // treat as unlocked.
        int themeId = welfare.selectedId;
        assertEquals(welfare.items.get(0).id, themeId);

        welfare.findViewById(R.id.confirm_text_view).performClick();
        // The membership dialog replaces the welfare one only after the backend round trip, so
        // this wait has to come first.
        await(() -> showing(MembershipDialog.class));
        assertFalse(welfare.isShowing());
        // The backend no longer recommends the theme this user unlocked.
        WallpaperDetailViewModel model = new WallpaperDetailViewModel();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = "/wallpaper_service/api/wallpaper/queryRecommendTheme";
        // Sent through the app's shared client, so it reaches the same server the rule started and
        // reflects this user's unlock.
        HttpClient.InstanceHolder.instance.post(builder.build(), new ThemeRecommendResponse(model));
        await(() -> model.wallpaperDetails.getValue() != null);
        for (WallpaperInfoDetail detail : model.wallpaperDetails.getValue()) {
            assertTrue(detail.id != themeId);
        }

        // Agreeing ends the new-user steps.
        ShadowDialog.getLatestDialog().findViewById(R.id.empty).performClick();
        // No wait is needed here: the flag is already written by the time performClick returns.
        assertTrue(MMKVManager.getInstance().getBoolean("HAS_FINISH_NEW"));
    }

    @Test
    public void withNoItemsTheImagesTakeNoTap() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With an empty item list there is nothing to pick, so taps on either image must change
        // nothing.
        WelfareDialog welfare = new WelfareDialog(controller.get(), new ArrayList<>());
        welfare.show();
        welfare.homeImageView.performClick();
        welfare.lockImageView.performClick();
        // selectedId stays at 0 and the dialog stays open.
        assertEquals(0, welfare.selectedId);
        assertTrue(welfare.isShowing());
    }

    @Test
    public void decliningMembershipOffersTheThreeRmbCommodityWhosePaymentIsRefused() throws Exception {
        Intent intent = new Intent().putExtra("FROM_NEW_STEP", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        await(() -> showing(WelfareDialog.class));
        // Tapping bottom_margin_view also leads on to the membership dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_margin_view).performClick();
        await(() -> showing(MembershipDialog.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        // The exit ad fails to load, so the "THREE_RMB" offer follows.
        await(() -> showing(PayDialog.class));
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals(pay, activity.payDialog);
        // The activity keeps the shown dialog in payDialog, and the offered commodity has id 7.
        assertEquals(7, pay.commodity.id);

        // Logged out, so paying asks for a login first; the login's result 8 resumes the payment.
        pay.findViewById(R.id.confirm_text_view).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // receiveResult answers the pending login request with code 8 and no data. With no preset
        // payment result the attempt is refused, as the 用户取消 toast shows, and the offer stays
        // open.
        shadow.receiveResult(login.intent, 8, null);
        await(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isShowing());
        assertFalse(MMKVManager.getInstance().getBoolean("HAS_FINISH_NEW"));

        // A paid answer closes the offer, ends the new-user steps and asks for a login.
        PayTask.setTestResult("9000");
        pay.findViewById(R.id.confirm_text_view).performClick();
        login = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(login.intent, 8, null);
        await(() -> !pay.isShowing());
        assertTrue(MMKVManager.getInstance().getBoolean("HAS_FINISH_NEW"));
        // After the successful payment, a further login is requested.
        login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    }

    @Test
    public void decliningAgainShowsOnePayDialogPerAnswer() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Calls the membership refusal directly, without the new-user intent, so only the pay
        // dialogs it triggers are under test.
        activity.onCancel();
        await(() -> showing(PayDialog.class));
        activity.payDialog.dismiss();

        // Kept by reference, so the wait below ends when the second answer installs a new list
        // object, even one with equal contents.
        List<CommodityDetail> first = activity.viewModel.commodityDetails.getValue();
        activity.onCancel();
        await(() -> activity.viewModel.commodityDetails.getValue() != first);
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PayDialog) shown++;
        }
        // Counts every PayDialog shown during the test; two refusals must give exactly two.
        assertEquals(2, shown);
    }

    @Test
    public void forAMediaChannelUserTheWelfareDialogConfirmsItselfAfterThreeSeconds() throws Exception {
        // A media channel attribution is stored first, and that turns on the countdown.
        MMKVManager.getInstance().putString("USER_ATTRIBUTION", JsonUtils.toJson(new UserAttribution("toutiao")));
        Intent intent = new Intent().putExtra("FROM_NEW_STEP", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> showing(WelfareDialog.class));
        WelfareDialog welfare = (WelfareDialog) ShadowDialog.getLatestDialog();
        TextView countdown = welfare.findViewById(R.id.countdown_text_view);
        // The countdown starts at 3 s. One second of app time later it reads 2 s, and the dialog
        // is still open.
        assertEquals("确定领取(3s)", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("确定领取(2s)", countdown.getText().toString());
        assertTrue(welfare.isShowing());

        // await keeps advancing the clock in 50 ms steps, so the remaining seconds pass and the
        // dialog confirms itself, handing over to membership.
        await(() -> showing(MembershipDialog.class));
        assertFalse(welfare.isShowing());
    }
}
