package app.wallpaper.dialog;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

// Tag click listener for WallpaperTypeDialog
public final class TagClickListener implements TagFlowLayout.OnTagClickListener {

    // Reference to the WallpaperTypeDialog instance that owns this listener
    public final WallpaperTypeDialog dialog;

    // Constructor to associate the listener with the dialog
    public TagClickListener(WallpaperTypeDialog typeDialog) {
        // Holds the owning dialog; one instance is set on the tag layout and serves every tag.
        this.dialog = typeDialog;
    }

    /**
     * The tag's position is the type's page in the host's pager; the host moves there and the
     * picker closes.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (dialog.listener != null) {
            dialog.listener.onTypeSelected(position);
        }
        dialog.dismiss();
        return true;
    }
}
