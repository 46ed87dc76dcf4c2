package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.data.vip.UserVipStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.util.core.JsonUtils;
import common.util.AppUtils;

/**
 * The user's login, VIP and attribution state, read back from the MMKV keys that the login,
 * launch and VIP code write.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserStoreTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.appContext = app;
        MMKVManager.getInstance().init(app);
        MMKVManager.getInstance().clear();
    }

    @Test
    public void loggedInOnceLoginInfoIsStored() {
        assertFalse(UserStore.isLoggedIn());
        assertNull(UserStore.getLoginInfo());

        LoginInfo info = new LoginInfo();
        info.nickname = "小明";
        info.openid = "open-1";
        MMKVManager.getInstance().putString("USER_LOGIN_INFO", JsonUtils.toJson(info));

        assertTrue(UserStore.isLoggedIn());
        assertEquals("小明", UserStore.getLoginInfo().nickname);
        assertEquals("open-1", UserStore.getLoginInfo().openid);
    }

    @Test
    public void vipStatusSurvivesStorage() {
        assertFalse(UserStore.getVipStatus().getIsMember());

        UserVipStatus status = new UserVipStatus();
        status.isMember = 1;
        status.permanentMember = 1;
        status.commodityDeadline = "2099-01-01";
        UserStore.setVipStatus(status);
        assertTrue(UserStore.getVipStatus().getIsMember());
        assertTrue(UserStore.getVipStatus().isPermanentMember());
        assertEquals("2099-01-01", UserStore.getVipStatus().commodityDeadline);

        status.isMember = 0;
        status.permanentMember = 0;
        UserStore.setVipStatus(status);
        assertFalse(UserStore.getVipStatus().getIsMember());
        assertFalse(UserStore.getVipStatus().isPermanentMember());
    }

    @Test
    public void onlyAttributedUsersAreMediaChannelUsers() {
        assertFalse(UserStore.isMediaChannelUser());

        MMKVManager.getInstance().putString("USER_ATTRIBUTION", JsonUtils.toJson(new UserAttribution("organic")));
        assertFalse(UserStore.isMediaChannelUser());

        MMKVManager.getInstance().putString("USER_ATTRIBUTION", JsonUtils.toJson(new UserAttribution("toutiao")));
        assertTrue(UserStore.isMediaChannelUser());
    }
}
