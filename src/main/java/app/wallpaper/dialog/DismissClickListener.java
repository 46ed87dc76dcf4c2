/*
 * Click listener that closes the ThemeDialog it holds; ThemeDialog attaches it to its cancel
 * button.
 */
package app.wallpaper.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(ThemeDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
