/*
 * Background task that reads the app_third_packages asset as a JSON object mapping names to
 * packages and records each entry in the shared AppIconManager. For each key it stores in
 * enabledCache, under the normalized name, whether the package is installed. It stores the package
 * in packageByName under the raw key, overwriting earlier values.
 */
package app.wallpaper.icon;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import common.util.AppUtils;

// 加载安卓应用包名
public final class PackageLoader implements Runnable {
    public final AppIconManager manager;

    public PackageLoader(AppIconManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AppIconManager h = this.manager;
        AssetManager assets = AppUtils.appContext.getAssets();
        try {
            InputStreamReader isReader = new InputStreamReader(assets.open("app_third_packages"), StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isReader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators; newlines in JSON are only whitespace
                // outside strings.
                builder.append(line);
            }
            reader.close();
            isReader.close();
            JSONObject firstDict = (JSONObject) JSON.parseObject(builder.toString());
            for (String key : firstDict.keySet()) {
                // Each value must be a JSON string for this cast to succeed.
                String value = (String) firstDict.get(key);
                String packageName = h.mapper.normalizeAppName(key);
                // Example: a key 短信1 marks 信息 as enabled or not and stores its package under 短信1.
                h.enabledCache.put(packageName, AppUtils.isAppInstalled(value));
                h.packageByName.put(key, value);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
