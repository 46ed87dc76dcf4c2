/*
 * Non-cancelable dim dialog that asks for storage access before any system prompt. Its cancel
 * label only dismisses it. Its instruction label goes to PermissionRequestListener, which uses the
 * launcher held here to request the permissions or shows a toast instead.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.dialog.BaseDimDialog;

import com.dalderix.business.R;

// 权限请求对话框
public class PermissionDialog extends BaseDimDialog {
    /**
     * Owned by the caller, which handles the result; this dialog only passes it to
     * PermissionRequestListener to launch.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    public PermissionDialog(Context h_C, ActivityResultLauncher<String[]> permissionRequester) {
        super(h_C);
        this.permissionLauncher = permissionRequester;
    }

    @Override
    public boolean isCancelable() {
        // Returns false so the base dialog treats it as not cancelable; the labels are the way
        // out.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView() {
        // 取消事件
        TextView cancel_TV = findViewById(R.id.cancel);
        if (cancel_TV != null) {
            cancel_TV.setOnClickListener(new PermissionDialogDismissListener(this));
        }
        // 授权事件
        TextView instruction_TV = findViewById(R.id.instruction);
        if (instruction_TV != null) {
            instruction_TV.setOnClickListener(new PermissionRequestListener(this));
        }
    }
}
