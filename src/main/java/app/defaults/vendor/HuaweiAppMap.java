/*
 * Fills the inherited nameToPackages table for one device family, mapping each of 24 Chinese app
 * labels to an array of Android package names. All entries are written inside the single
 * initMappings override. The class keeps no fields of its own, so how the arrays are later
 * searched or matched is left to AppNameMapper.
 */
package app.defaults.vendor;

import app.wallpaper.icon.AppNameMapper;

/**
 * Subclass of AppNameMapper whose only member is the initMappings override; the nameToPackages
 * table it writes to is inherited, not declared here.
 */
public class HuaweiAppMap extends AppNameMapper {

    /**
     * Writes one entry per label with put. Several labels carry more than one package: for
     * example, 通讯录 and 照片 get three candidates each, so one label can cover builds that ship the
     * app under different package names. A contacts package is listed under both 通讯录 and 电话. The
     * calculator entry is keyed by the string 计算机.
     */
    @Override
    public void initMappings() {
        // 手机管家
        nameToPackages.put("手机管家", new String[]{"com.huawei.systemmanager"});
        // 视频
        nameToPackages.put("视频", new String[]{"com.huawei.himovie"});
        // 文件
        nameToPackages.put("文件", new String[]{"com.huawei.filemanager"});
        // 电子邮箱
        nameToPackages.put("电子邮箱", new String[]{"com.huawei.email"});
        // 游戏中心
        nameToPackages.put("游戏中心", new String[]{"com.huawei.gamebox"});
        // 指南针
        nameToPackages.put("指南针", new String[]{"com.huawei.compass"});
        // 录音机
        nameToPackages.put("录音机", new String[]{"com.android.soundrecorder"});
        // 应用中心
        nameToPackages.put("应用中心", new String[]{"com.huawei.appmarket"});
        // 健康
        nameToPackages.put("健康", new String[]{"com.huawei.health"});
        // 音乐
        nameToPackages.put("音乐", new String[]{"com.android.mediacenter"});
        // 钱包
        nameToPackages.put("钱包", new String[]{"com.huawei.wallet"});
        // 浏览器
        nameToPackages.put("浏览器", new String[]{"com.huawei.browser"});
        // 主题
        nameToPackages.put("主题", new String[]{"com.huawei.android.thememanager"});
        // 备忘录
        nameToPackages.put("备忘录", new String[]{"com.huawei.notepad", "com.example.android.notepad"});
        // 通讯录
        nameToPackages.put("通讯录", new String[]{"com.hihonor.contacts","com.huawei.contacts", "com.android.contacts"});
        // 信息
        nameToPackages.put("信息", new String[]{"com.hihonor.mms","com.android.mms", "com.android.mms"});
        // 天气
        nameToPackages.put("天气", new String[]{"com.huawei.android.totemweather","com.hihonor.android.totemweather"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.hihonor.calendar","com.huawei.calendar", "com.android.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.huawei.calculator", "com.android.calculator2"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.huawei.camera"});
        // 电话
        nameToPackages.put("电话", new String[]{"com.huawei.contacts", "com.android.incallui", "com.android.contacts"});
        // 时钟
        nameToPackages.put("时钟", new String[]{"com.huawei.deskclock", "com.android.deskclock"});
        // 照片
        nameToPackages.put("照片", new String[]{"com.hihonor.photos","com.android.gallery3d", "com.huawei.photos"});
    }
}
