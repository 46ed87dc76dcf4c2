/*
 * Fills the inherited nameToPackages table for one more device family by overriding initMappings
 * from AppNameMapper. It maps 14 Chinese app labels to arrays of Android package names. Some
 * arrays pair a generic com.android package with a vendor-specific one.
 */
package app.defaults.vendor;

import app.wallpaper.icon.AppNameMapper;

/**
 * Declares no fields; all mappings live in the table inherited from AppNameMapper.
 */
public class SamsungAppMap extends AppNameMapper {

    /**
     * Three labels (通讯录, 信息 and 电话) list two packages each, pairing a com.android name with this
     * family's own, so either package name is tied to the label. The other eleven labels have one
     * package each. The calculator entry is keyed 计算机.
     */
    @Override
    public void initMappings() {
        // 应用中心
        nameToPackages.put("应用中心", new String[]{"com.sec.android.app.samsungapps"});
        // 浏览器
        nameToPackages.put("浏览器", new String[]{"com.sec.android.app.sbrowser"});
        // 主题
        nameToPackages.put("主题", new String[]{"com.samsung.android.themestore"});
        // 备忘录
        nameToPackages.put("备忘录", new String[]{"com.samsung.android.app.memo"});
        // 通讯录
        nameToPackages.put("通讯录", new String[]{"com.android.contacts", "com.samsung.android.app.contacts"});
        // 信息
        nameToPackages.put("信息", new String[]{"com.android.mms", "com.samsung.android.messaging"});
        // 天气
        nameToPackages.put("天气", new String[]{"com.sec.android.weather"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.android.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.sec.android.app.popupcalculator"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.sec.android.app.camera"});
        // 电话
        nameToPackages.put("电话", new String[]{"com.android.incallui","com.samsung.android.dialer"});
        // 时钟
        nameToPackages.put("时钟", new String[]{"com.android.deskclock"});
        // 照片
        nameToPackages.put("照片", new String[]{"com.sec.android.gallery3d"});

    }
}
