/*
 * Fills the inherited nameToPackages table for another device family via the initMappings
 * override. It maps 13 Chinese app labels to arrays of Android package names, most of which hold a
 * single entry.
 */
package app.defaults.vendor;

import app.wallpaper.icon.AppNameMapper;

/**
 * Adds no state; every mapping is stored in the table inherited from AppNameMapper.
 */
public class VivoAppMap extends AppNameMapper {

    /**
     * Only two labels have more than one candidate. 信息 lists two packages, and 照片 lists three (two
     * vendor gallery names plus com.android.gallery3d), so several package names are tied to the
     * same label.
     */
    @Override
    public void initMappings() {
        // 应用中心
        nameToPackages.put("应用中心", new String[]{"com.bbk.appstore"});
        // 主题
        nameToPackages.put("主题", new String[]{"com.bbk.theme"});
        // 备忘录
        nameToPackages.put("备忘录", new String[]{"com.android.notes"});
        // 通讯录
        nameToPackages.put("通讯录", new String[]{"com.android.contacts"});
        // 信息
        nameToPackages.put("信息", new String[]{"com.android.mms.service", "com.android.mms"});
        // 天气
        nameToPackages.put("天气", new String[]{"com.vivo.weather"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.bbk.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.android.bbkcalculator"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.android.camera"});
        // 电话
        nameToPackages.put("电话", new String[]{"com.android.dialer"});
        // 时钟
        nameToPackages.put("时钟", new String[]{"com.android.contacts"});
        // 照片
        nameToPackages.put("照片", new String[]{"com.vivo.gallery3d", "com.android.gallery3d","com.vivo.gallery"});

    }
}
