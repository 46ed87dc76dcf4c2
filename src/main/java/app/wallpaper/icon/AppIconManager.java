/*
 * Singleton that answers whether the app behind a shortcut title can be launched on this device.
 * The constructor picks a name mapper by device manufacturer. isAppAvailable normalizes a title
 * through that mapper and checks enabledCache. On a miss it tries each candidate package from the
 * mapper's table and caches the outcome either way. PackageLoader fills the same two maps from an
 * asset file, and ShortcutCreator later reads packageByName to find the package to launch.
 */
package app.wallpaper.icon;

import android.os.Build;

import com.dalderix.base.utils.Logger;

import app.defaults.vendor.HuaweiAppMap;
import app.defaults.vendor.LenovoAppMap;
import app.defaults.vendor.OnePlusAppMap;
import app.defaults.vendor.SamsungAppMap;
import app.defaults.vendor.VivoAppMap;
import app.defaults.vendor.XiaomiAppMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import common.util.AppUtils;

// 动态图标管理器
public class AppIconManager {
    public static AppIconManager instance;
    // 内存缓存，格式为：应用别名 => 是否可用
    public final ConcurrentHashMap<String, Boolean> enabledCache = new ConcurrentHashMap<>();
    // 厂商区分
    public final AppNameMapper mapper;
    // 完整包名缓存
    public final HashMap<String, String> packageByName = new HashMap<>();

    public AppIconManager() {
        // 卡1 默认视为可用
        this.enabledCache.put("卡1", true);
        // 根据手机类型，设置应用命名映射器
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer falls back to the default mapper.
        if (AppUtils.isEmpty(manufacturer)) {
            this.mapper = new AppNameMapper();
        } else {
            manufacturer = manufacturer.toLowerCase(Locale.ENGLISH);
            // mapper is assigned before this return, as a final field must be on every constructor
            // path.
            if (AppUtils.isEmpty(manufacturer)) {
                this.mapper = new AppNameMapper();
                return;
            }
            // 输出调试日志
            String romBand = "RomBand:" + manufacturer;
            AppUtils.log(Logger.LogStyle.DEBUG, "AppIconManager", romBand);
            // 根据不同手机厂商，加载不同的安卓名称 => 包名解析器
            if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                // 华为
                this.mapper = new HuaweiAppMap();
            } else if (manufacturer.contains("xiaomi")) {
                // 小米
                this.mapper = new XiaomiAppMap();
            } else if (manufacturer.contains("lenovo")) {
                // 联想
                this.mapper = new LenovoAppMap();
            } else if (manufacturer.contains("samsung")) {
                // 三星
                this.mapper = new SamsungAppMap();
            } else if (manufacturer.contains("oneplus")) {
                // 一加
                this.mapper = new OnePlusAppMap();
            } else if (manufacturer.contains("vivo")) {
                // vivo
                this.mapper = new VivoAppMap();
            } else if (manufacturer.contains("oppo") || manufacturer.contains("realme")) {
                // 欧珀
                this.mapper = new VivoAppMap();
            } else {
                // 默认
                this.mapper = new AppNameMapper();
            }
        }
    }

    // 获取动态图标管理器单例
    public static AppIconManager getInstance() {
        if (instance == null) {
            instance = new AppIconManager();
        }
        return instance;
    }

    // 判断应用是否可用
    public boolean isAppAvailable(String appName) {
        if (this.mapper == null) {
            return false;
        }
        // 1. 标准化应用名称
        String normalizedName = this.mapper.normalizeAppName(appName);
        // 2. 检查缓存
        if (this.enabledCache.containsKey(normalizedName)) {
            // A cached false is returned too, so a title checked once stays unavailable unless
            // PackageLoader rewrites its entry.
            return this.enabledCache.get(normalizedName);
        }
        // 3. 检查应用是否可用
        boolean appEnabled = false;
        // Example: 短信2 normalizes to 信息, a key in the default table, so its candidates are tried
        // in order, and packageByName stores the package under 短信2.
        if (this.mapper != null && this.mapper.nameToPackages != null && this.mapper.nameToPackages.containsKey(normalizedName)) {
            String[] possiblePackages = this.mapper.nameToPackages.get(normalizedName);
            // The first installed candidate wins. Only that one is recorded, under the
            // raw name.
            for (String pkg : possiblePackages) {
                if (AppUtils.isAppInstalled(pkg)) {
                    appEnabled = true;
                    this.enabledCache.put(normalizedName, true);
                    this.packageByName.put(appName, pkg);
                    break;
                }
            }
        }
        // 4. 将检查失败的应用缓存给记录起来
        if (!appEnabled) {
            // Names with no table entry are cached as false as well, so they skip the lookup next
            // time.
            this.enabledCache.put(normalizedName, false);
        }
        return appEnabled;
    }
}
