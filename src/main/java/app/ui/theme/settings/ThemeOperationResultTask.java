package app.ui.theme.settings;

import android.app.WallpaperManager;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.data.theme.SetThemeOperation;
import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

import app.wallpaper.dialog.DimmedSingletonDialog;
import app.wallpaper.dialog.ThemeDialog;

import java.util.List;

/**
 * Runs on the UI thread after one wallpaper set succeeds. It hides the dim overlay, shows a toast
 * for the flag just applied and removes the finished operation from the head of the shared list.
 * If the next operation is SET_LOCK, it re-shows the overlay and posts LockOperationNextTask one
 * second later; any other next operation opens a ThemeDialog instead.
 */
public final class ThemeOperationResultTask implements Runnable {
    public final AbstractThemeSettingActivity activity;
    public final int operationType;
    public final List operations;

    public ThemeOperationResultTask(AbstractThemeSettingActivity activity, int operationType, List operations) {
        this.activity = activity;
        this.operationType = operationType;
        this.operations = operations;
    }

    @Override
    public void run() {
        DimmedSingletonDialog.dismissInstance();
        // Flags other than FLAG_SYSTEM or FLAG_LOCK show no toast.
        if (operationType == WallpaperManager.FLAG_SYSTEM) {
            Toast.makeText(activity, "设置壁纸成功", Toast.LENGTH_SHORT).show();
        } else if (operationType == WallpaperManager.FLAG_LOCK) {
            Toast.makeText(activity, "设置锁屏成功", Toast.LENGTH_SHORT).show();
        }
        // The head of the list is taken to be the operation just finished, so an empty list throws
        // here.
        operations.remove(0);
        // For example, [SET_SYSTEM, SET_LOCK] becomes [SET_LOCK] and the lock step is scheduled,
        // while [SET_SYSTEM] becomes empty and the chain ends.
        if (operations.size() > 0) {
            if (operations.get(0) == SetThemeOperation.SET_LOCK) {
                DimmedSingletonDialog.showDimmedInstance(activity, 0.7f);
                ThreadUtils.getMainHandler().postDelayed(new
                        LockOperationNextTask(activity, operations), 1000);
            } else {
                ThemeDialog dialog = new ThemeDialog(activity, activity.getWallpaperInfo());
                dialog.show();
            }
        }
    }
}
