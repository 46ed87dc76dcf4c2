/*
 * Fills the inherited nameToPackages table for another device family through the initMappings
 * override of AppNameMapper. It maps 11 Chinese app labels, each to a single Android package name.
 */
package app.defaults.vendor;

import app.wallpaper.icon.AppNameMapper;

/**
 * Holds no state of its own; every entry goes into the inherited table.
 */
public class LenovoAppMap extends AppNameMapper {


    /**
     * Every array here has exactly one element, so each label names only one candidate package.
     */
    @Override
    public void initMappings() {
        // 应用中心
        nameToPackages.put("应用中心", new String[]{"com.lenovo.leos.appstore"});
        // 备忘录
        nameToPackages.put("备忘录", new String[]{"com.samsung.android.app.memo"});
        // 通讯录
        nameToPackages.put("通讯录", new String[]{"com.android.contacts"});
        // 信息
        nameToPackages.put("信息", new String[]{"com.android.mms"});
        // 天气
        nameToPackages.put("天气", new String[]{"com.sec.android.weather"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.android.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.lenovo.calculator"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.lenovo.scg"});
        // 电话
        nameToPackages.put("电话", new String[]{"com.android.incallui"});
        // 时钟
        nameToPackages.put("时钟", new String[]{"com.lenovo.deskclock"});
    }
}
