/*
 * Click handler for the permission dialog's cancel label; it dismisses the dialog without
 * requesting anything.
 */
package app.wallpaper.dialog;

import android.view.View;

// 权限对话框取消监听器
public final class PermissionDialogDismissListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionDialogDismissListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
