/*
 * Reads and writes the user's state in MMKV. Each getter fetches a string by key and turns it into
 * an object with JsonUtils, substituting a default where that yields nothing. setVipStatus writes
 * the status back as JSON under the same USER_VIP_INFO key that getVipStatus reads.
 */
package app.util;

import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.data.vip.UserVipStatus;

import app.base.util.core.JsonUtils;

/**
 * The user's state kept in MMKV: login info, VIP status, OAID and attribution, each stored as the
 * JSON text or string that the login, launch and VIP code writes.
 */
public class UserStore {

    /**
     * Null until a login stored USER_LOGIN_INFO.
     */
    public static LoginInfo getLoginInfo() {
        return JsonUtils.fromJson(MMKVManager.getInstance().getString("USER_LOGIN_INFO"), LoginInfo.class);
    }

    public static boolean isLoggedIn() {
        // Logged in means only that getLoginInfo returned an object; nothing here checks the login
        // with the backend.
        return getLoginInfo() != null;
    }

    /**
     * A non-member status (isMember 0) until a status has been stored.
     */
    public static UserVipStatus getVipStatus() {
        UserVipStatus status = JsonUtils.fromJson(MMKVManager.getInstance().getString("USER_VIP_INFO"), UserVipStatus.class);
        // The default object stands in for missing data, so callers can read the status without a
        // null check.
        return status != null ? status : new UserVipStatus();
    }

    public static void setVipStatus(UserVipStatus status) {
        MMKVManager.getInstance().putString("USER_VIP_INFO", JsonUtils.toJson(status));
    }

    public static String getOaid() {
        return MMKVManager.getInstance().getString("OAID");
    }

    /**
     * True when attribution named a media channel; organic or unknown users are not.
     */
    public static boolean isMediaChannelUser() {
        UserAttribution attribution = JsonUtils.fromJson(MMKVManager.getInstance().getString("USER_ATTRIBUTION"), UserAttribution.class);
        // Attribution that is absent or does not parse counts as not media-channel.
        return attribution != null && attribution.isMediaChannel();
    }
}
