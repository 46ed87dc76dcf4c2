/*
 * Default table from normalized app names to candidate packages, plus the title normalizer; the
 * vendor mappers chosen by AppIconManager are assigned to this type. The constructor calls
 * initMappings, so a subclass that overrides it runs its version before its own field
 * initializers.
 */
package app.wallpaper.icon;

import java.util.HashMap;

// 安卓名称 => 包名解析器（默认）
public class AppNameMapper {
    // 应用名称与包名的对应关系
    public final HashMap<String, String[]> nameToPackages = new HashMap<>();

    // 初始化映射关系
    public void initMappings() {
        // 记事本
        nameToPackages.put("备忘录", new String[]{"com.android.notepad"});
        // 联系人
        nameToPackages.put("通讯录", new String[]{"com.android.contacts", "com.google.android.contacts"});
        // 短信
        nameToPackages.put("信息", new String[]{"com.android.mms"});
        // 天气
        nameToPackages.put("天气", new String[]{"com.android.weather"});
        // 日历
        nameToPackages.put("日历", new String[]{"com.android.calendar", "com.google.android.calendar"});
        // 设置
        nameToPackages.put("设置", new String[]{"com.android.settings"});
        // 计算器
        nameToPackages.put("计算机", new String[]{"com.android.calculator", "com.google.android.calculator"});
        // 相机
        nameToPackages.put("相机", new String[]{"com.android.camera", "com.google.android.GoogleCamera"});
        // 拨号
        nameToPackages.put("电话", new String[]{"com.android.incallui", "com.google.android.dialer"});
        // 闹钟
        nameToPackages.put("时钟", new String[]{"com.android.deskclock", "com.google.android.deskclock"});
    }

    // 初始化构造函数
    public AppNameMapper() {
        initMappings();
    }

    // 通用标准化方法，支持子类覆盖
    public String normalizeAppName(String appName) {
        // 去掉名称后面的数字后缀
        if (appName.endsWith("1") || appName.endsWith("2")) {
            String temp = appName.substring(0, appName.length() - 1);
            // 例外：卡1、卡2 保留后缀
            if (!"卡".equals(temp)) {
                appName = temp;
            }
        }
        // 应用映射表
        switch (appName) {
            case "相册":
                return "照片";
            case "闹钟":
                return "时钟";
            case "电子邮件":
                return "电子邮箱";
            case "短信":
                return "信息";
            case "手机":
                return "电话";
            case "录音":
                return "录音机";
            case "应用商店":
                return "应用中心";
            case "主题壁纸":
                return "主题";
            default:
                return appName;
        }
    }
}
