/*
 * Dialog with home-screen, lock-screen and both-screens buttons for one image. Each button gets
 * its own listener. Each listener passes this dialog to a background task that reads imageUrl, and
 * that task shows the result with a toast and closes the dialog on success. Resources come from
 * com.dalderix.business.R, not the app's own R.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialog;

import com.dalderix.business.R;

public class WallpaperSetDialog extends BaseDialog {

    /**
     * May be null; the lock and both listeners then ignore taps.
     */
    public final String imageUrl;

    public WallpaperSetDialog(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
    }

    @Override
    public View getDismissView() {
        return findViewById(R.id.bottom_margin_view);
    }

    @Override
    public void setupViews() {
        TextView homeScreenButton = findViewById(R.id.home_screen_button);
        TextView lockScreenButton = findViewById(R.id.lock_screen_button);
        TextView bothButton = findViewById(R.id.both_button);
        // Each button is null-checked, so a layout missing one still opens.
        if (homeScreenButton != null) {
            homeScreenButton.setOnClickListener(new SetHomeScreenClickListener(WallpaperSetDialog.this));
        }
        if (lockScreenButton != null) {
            lockScreenButton.setOnClickListener(new SetLockScreenClickListener(WallpaperSetDialog.this));
        }
        if (bothButton != null) {
            bothButton.setOnClickListener(new SetBothClickListener(WallpaperSetDialog.this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_picture;
    }

}
