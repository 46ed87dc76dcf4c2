/*
 * Receives the result of a multiple-permission request. If write-external-storage was granted, the
 * view model downloads the wallpaper at the pager's current index; otherwise a toast asks for
 * storage permission.
 */
package app.ui.listener;

import androidx.activity.result.ActivityResultCallback;

import com.dalderix.business.ui.WallpaperDetailActivity;
import app.toast.ToastHelper;

import java.util.Map;
import java.util.Objects;

public final class WallpaperPermissionCallback implements ActivityResultCallback {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onActivityResult(Object it) {
        Map permissions = (Map) it;
        Objects.requireNonNull(activity);
        // Boolean.TRUE.equals treats a missing entry, whose value is null, the same as a denial.
        if (Boolean.TRUE.equals(permissions.get("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            activity.wallpaperViewModel.download(activity, activity.pagerAdapter.details, activity.binding.viewPager.getCurrentItem());
        } else {
            ToastHelper.showToast("请授权存储权限以便存储壁纸~");
        }
    }

    public WallpaperPermissionCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
