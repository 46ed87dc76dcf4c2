package app.wallpaper.dialog;

import com.zhy.view.flowlayout.TagFlowLayout;

// Tag click listener for WallpaperTypeDialog
public final class TagClickListener implements TagFlowLayout.b {

    // Reference to the WallpaperTypeDialog instance that owns this listener
    public final WallpaperTypeDialog dialog;

    // Constructor to associate the listener with the dialog
    public TagClickListener(WallpaperTypeDialog typeDialog) {
        // Holds the owning dialog; one instance is set on the tag layout and serves every tag.
        this.dialog = typeDialog;
    }
}
