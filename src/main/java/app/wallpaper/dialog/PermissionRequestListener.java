/*
 * Click handler for the permission dialog's grant label. It dismisses the dialog, then launches
 * the storage permission request or shows a toast, depending on a stored flag and the rationale
 * state.
 */
package app.wallpaper.dialog;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dalderix.business.data.mmkv.MMKVManager;

import app.toast.ToastHelper;
import common.util.ActivityHolder;

// 授权事件监听器
public final class PermissionRequestListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionRequestListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PermissionDialog d = this.dialog;
        d.dismiss();
        // The rationale check returns true when the user denied a permission before without
        // choosing not to be asked again; the results for the write and read permissions are ORed.
        boolean isFirst = ActivityCompat.shouldShowRequestPermissionRationale(ActivityHolder.getTopActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        isFirst |= ActivityCompat.shouldShowRequestPermissionRationale(ActivityHolder.getTopActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean screenState = MMKVManager.getInstance().getBoolean("HAS_REJECT_PERMISSION", false);
        // The request runs when HAS_REJECT_PERMISSION is false, which is also the default when
        // absent, or when a rationale is due. Example: flag true and both rationale checks false
        // skip the request and show only the toast.
        if (!screenState || isFirst) {
            d.permissionLauncher.launch(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            });
        } else {
            ToastHelper.showToast("\u6ca1\u6709\u50a8\u5b58\u6743\u9650\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u66f4\u6539");
        }
    }
}
