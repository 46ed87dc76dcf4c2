/*
 * Fills the inherited nameToPackages table for one more device family by overriding initMappings
 * from AppNameMapper. It maps 24 Chinese app labels to arrays of Android package names. These are
 * the same labels HuaweiAppMap uses, so both families cover the full set of extras such as 手机管家,
 * 钱包 and 健康, not just the core apps the smaller maps list. Nothing here reads the table back.
 */
package app.defaults.vendor;

import app.wallpaper.icon.AppNameMapper;

/**
 * Subclass with no fields or helpers; its only job is to populate the inherited table when
 * initMappings runs.
 */
public class XiaomiAppMap extends AppNameMapper {

    /**
     * Only 电话 has two candidates, com.android.dialer and com.android.contacts; every other label
     * maps to a single package. Some entries, such as 设置 and 录音机, use the same package name as the
     * matching HuaweiAppMap entry, while others differ. The calculator entry is keyed 计算机.
     */
    @Override
    public void initMappings() {
        // 手机管家
        nameToPackages.put("手机管家", new String[]{"com.miui.securitycenter"});
        // 视频
        nameToPackages.put("视频", new String[]{"com.miui.video"});
        // 文件
        nameToPackages.put("文件", new String[]{"com.android.fileexplorer"});
        // 电子邮箱
        nameToPackages.put("电子邮箱", new String[]{"com.android.email"});
        // 游戏中心
        nameToPackages.put("游戏中心", new String[]{"com.xiaomi.gamecenter"});
        // 录音机
        nameToPackages.put("录音机", new String[]{"com.android.soundrecorder"});
        // 指南针
        nameToPackages.put("指南针", new String[]{"com.miui.compass"});
        // 应用中心
        nameToPackages.put("应用中心", new String[]{"com.xiaomi.market"});
        // 健康
        nameToPackages.put("健康", new String[]{"com.mi.health"});
        // 音乐
        nameToPackages.put("音乐", new String[]{"com.miui.player"});
        // 钱包
        nameToPackages.put("钱包", new String[]{"com.mipay.wallet"});
        // 浏览器
        nameToPackages.put("浏览器", new String[]{"com.android.browser"});
        // 主题
        nameToPackages.put("主题", new String[]{"com.android.thememanager"});
        // 备忘录
        nameToPackages.put("备忘录", new String[]{"com.miui.notes"});
        // 通讯录
        nameToPackages.put("通讯录", new String[]{"com.android.contacts"});
        // 信息
        nameToPackages.put("信息", new String[]{"com.android.mms"});
        // 天气
        nameToPackages.put("天气", new String[]{"com.miui.weather2"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.android.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.miui.calculator"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.android.camera"});
        // 电话
        nameToPackages.put("电话", new String[]{"com.android.dialer","com.android.contacts"});
        // 时钟
        nameToPackages.put("时钟", new String[]{"com.android.deskclock"});
        // 照片
        nameToPackages.put("照片", new String[]{"com.miui.gallery"});
    }
}
