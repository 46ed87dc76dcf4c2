/*
 * Checks UserStore.isMediaChannelUser against the attribution JSON stored in MMKV under
 * USER_ATTRIBUTION: an absent or organic attribution gives false, and a media channel value gives
 * true.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.mmkv.MMKVManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.util.core.JsonUtils;
import common.util.AppUtils;

/**
 * The attribution rule that the VIP page's commodity list rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserStoreTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.appContext = app;
        // MMKV is initialised on the test application and then cleared, so a value left by an
        // earlier test cannot decide the first assertion.
        MMKVManager.getInstance().init(app);
        MMKVManager.getInstance().clear();
    }

    @Test
    public void onlyAttributedUsersAreMediaChannelUsers() {
        // Nothing is stored yet, and having no attribution counts as not a media channel user.
        assertFalse(UserStore.isMediaChannelUser());

        MMKVManager.getInstance().putString("USER_ATTRIBUTION", JsonUtils.toJson(new UserAttribution("organic")));
        // A stored attribution alone is not enough; the organic channel still gives false.
        assertFalse(UserStore.isMediaChannelUser());

        MMKVManager.getInstance().putString("USER_ATTRIBUTION", JsonUtils.toJson(new UserAttribution("toutiao")));
        assertTrue(UserStore.isMediaChannelUser());
    }
}
