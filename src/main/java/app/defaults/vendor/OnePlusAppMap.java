/*
 * Fills the inherited nameToPackages table for a further device family inside the initMappings
 * override. It maps 12 Chinese app labels, each to a one-element array of Android package names.
 */
package app.defaults.vendor;

import app.wallpaper.icon.AppNameMapper;

/**
 * Adds only the initMappings override to AppNameMapper; the map itself is inherited.
 */
public class OnePlusAppMap extends AppNameMapper {

    /**
     * 设置 and 电话 use packages under com.android, while the other ten labels use this family's own
     * package names.
     */
    @Override
    public void initMappings() {
        // 应用中心
        nameToPackages.put("应用中心", new String[]{"com.oneplus.market"});
        // 备忘录
        nameToPackages.put("备忘录", new String[]{"com.oneplus.note"});
        // 通讯录
        nameToPackages.put("通讯录", new String[]{"com.oneplus.contacts"});
        // 信息
        nameToPackages.put("信息", new String[]{"com.oneplus.mms"});
        // 天气
        nameToPackages.put("天气", new String[]{"net.oneplus.weather"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.oneplus.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.oneplus.calculator"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.oneplus.camera"});
        // 电话
        nameToPackages.put("电话", new String[]{"com.android.dialer"});
        // 时钟
        nameToPackages.put("时钟", new String[]{"com.oneplus.deskclock"});
        //照片
        nameToPackages.put("照片", new String[]{"com.oneplus.gallery"});

    }
}
