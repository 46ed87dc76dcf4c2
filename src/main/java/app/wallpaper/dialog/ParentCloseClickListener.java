package app.wallpaper.dialog;

import android.view.View;

// Click listener for the parent container (scrollView2) in WallpaperTypeDialog.
// When the outer container is clicked, the dialog is dismissed.
public final class ParentCloseClickListener implements View.OnClickListener {

    // Reference to the parent dialog that owns this click listener.
    public final WallpaperTypeDialog dialog;

    // Constructor to associate the listener with the dialog.
    public ParentCloseClickListener(WallpaperTypeDialog typeDialog) {
        this.dialog = typeDialog;
    }

    // Called when the parent container is clicked.
    // Dismisses the dialog.
    @Override
    public final void onClick(View view) {
        // This has the same effect as the close image: the dialog closes and no type is reported.
        dialog.dismiss();
    }
}
