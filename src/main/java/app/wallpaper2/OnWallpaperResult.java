/*
 * A callback that receives an action, a result code and the wallpaper info.
 */
package app.wallpaper2;

import com.dalderix.business.data.WallpaperInfo;

public interface OnWallpaperResult {

    void onResult(int action, int code, WallpaperInfo wallpaperInfo);
}
