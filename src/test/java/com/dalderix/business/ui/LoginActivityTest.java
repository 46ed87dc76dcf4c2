/*
 * Opens the login activity and clicks its action text, first without and then with the agreement
 * ticked. It checks both the refusal toast and the stored login. BackendRule supplies the server
 * and the await helper, which polls a condition until it holds. The controller field is kept so
 * tearDown can take the activity through the rest of its lifecycle after each test.
 */
package com.dalderix.business.ui;

import static app.backend.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalderix.business.data.LoginInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.backend.BackendRule;
import app.util.UserStore;
import ui.layout.ActionItemBinding;

/**
 * The login dialog against the backend replacement: the agreement gate, then a QQ login that the
 * backend records and the app stores.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<LoginActivity> controller;

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy even though it finished itself; the
        // test must set controller first or this throws NullPointerException.
        controller.pause().stop().destroy();
    }

    @Test
    public void loginStoresTheUserTheBackendCreatedAndReturns8() throws Exception {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        // In this layout actionText acts as the login button and arrowImage as the agreement
        // toggle.
        ActionItemBinding binding = (ActionItemBinding) activity.binding;

        // Without the agreement ticked the button only asks for it.
        binding.actionText.performClick();
        // Idling the main looper runs any posted work so the toast text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先勾选隐私协议之后再登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserStore.getLoginInfo());

        // One click on the arrow image must set the agreed flag before login is tried again.
        binding.arrowImage.performClick();
        assertTrue(activity.agreed);
        binding.actionText.performClick();

        // The login answer arrives asynchronously, so the test polls until the activity has called
        // finish.
        await(activity::isFinishing);
        assertEquals(8, shadowOf(activity).getResultCode());
        LoginInfo info = UserStore.getLoginInfo();
        assertNotNull(info);
        assertEquals("qq", info.loginType);
        // Only prefixes are compared because the test does not fix the rest of the openid or
        // nickname.
        assertTrue(info.openid.startsWith("qq_"));
        assertTrue(info.nickname.startsWith("用户"));
        // wantGoVip false marks this as the plain login path, matched by result code 8 above.
        assertFalse(activity.wantGoVip);
    }
}
