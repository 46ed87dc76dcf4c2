/*
 * Keys for values kept in the MMKV store; each constant's string equals its own name.
 */
package com.dalderix.business.data.mmkv;

public interface IMMKVKey {
    String FIRST_ENTER_APP = "FIRST_ENTER_APP";  // 是否首次进入app
    String OAID = "OAID";
    String AGREE_PRIVACY = "AGREE_PRIVACY";
    String HAS_FINISH_NEW = "HAS_FINISH_NEW";

    String USER_ATTRIBUTION = "USER_ATTRIBUTION";
    String USER_AB_TYPE = "USER_AB_TYPE";
    String HAS_REJECT_PERMISSION = "HAS_REJECT_PERMISSION";  // 拒绝过权限
    String START_LOGIN = "START_LOGIN";
    String USER_LOGIN_INFO = "USER_LOGIN_INFO";
    String USER_VIP_INFO = "USER_VIP_INFO";
    String PUSH_SETTING = "PUSH_SETTING";  // 全部推送开关
    String MESSAGE_PUSH_SETTING = "MESSAGE_PUSH_SETTING";  // 消息通知开关
    String PRESET_WALLPAPER_URL = "PRESET_WALLPAPER_URL";  // 预设视频壁纸url
    /**
     * The wallpaper engine reads this key by the literal string "SET_WALLPAPER_URL", so changing
     * the value here would stop it finding the stored URL.
     */
    String SET_WALLPAPER_URL = "SET_WALLPAPER_URL";  //当前实际设置动态壁纸url
    String CURRENT_SETTING_WALLPAPER = "CURRENT_SETTING_WALLPAPER";
    String CURRENT_SETTING_LOCK_WALLPAPER = "CURRENT_SETTING_LOCK_WALLPAPER";  //锁屏界面设置的视频

}
