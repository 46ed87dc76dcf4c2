/*
 * Click handler for the ad dialog's close icon; it only dismisses the AdDialog it was built with.
 */
package app.wallpaper.dialog;

import android.view.View;

// 关闭对话框监听器
public final class DialogDismissListener implements View.OnClickListener {
    public final AdDialog dialog;

    public DialogDismissListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
