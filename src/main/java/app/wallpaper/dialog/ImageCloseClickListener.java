package app.wallpaper.dialog;

import android.view.View;

// Click listener for the close image button in the WallpaperTypeDialog.
// When the image is clicked, the dialog is dismissed.
public final class ImageCloseClickListener implements View.OnClickListener {

    // Reference to the parent dialog that owns this click listener.
    public final WallpaperTypeDialog dialog;

    // Constructor to associate the listener with the dialog.
    public ImageCloseClickListener(WallpaperTypeDialog typeDialog) {
        this.dialog = typeDialog;
    }

    // Called when the close image button is clicked.
    // Dismisses the dialog.
    @Override
    public final void onClick(View view) {
        // A plain dismiss with no logging and no call to OnTypeSelectedListener, so closing this
        // way reports no selection.
        dialog.dismiss();
    }
}
