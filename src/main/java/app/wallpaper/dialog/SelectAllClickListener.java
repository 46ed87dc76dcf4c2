package app.wallpaper.dialog;

import android.view.View;
import android.widget.ImageView;

import app.wallpaper.R;
import app.wallpaper.ui2.ThemeAdapter;

/**
 * Toggles select-all on the ThemeDialog's adapter, based only on selectedCount.
 */
public final class SelectAllClickListener implements View.OnClickListener {

    // Reference to the ThemeDialog that this listener is attached to
    public final ThemeDialog owner;

    // Constructor to bind the listener to the ThemeDialog instance
    public SelectAllClickListener(ThemeDialog themeDialog) {
        this.owner = themeDialog;
    }

    // Called when the "select all" button is clicked
    @Override
    public final void onClick(View view) {
        ThemeDialog owner = this.owner;
        ThemeAdapter themeAdapter = owner.themeAdapter;
        // Without an adapter the click does nothing.
        if (themeAdapter != null) {
            ImageView imageView = owner.selectAllCheck;
            // The icon is chosen from the count before the toggle. A positive count, which is
            // about to be cleared, gives R.drawable.ic_check_on; zero gives R.drawable.ic_check_off.
            if (imageView != null) {
                // Update the icon based on whether anything is currently selected
                imageView.setImageResource(themeAdapter.selectedCount > 0 ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            }
            ThemeAdapter adapter = owner.themeAdapter;
            // Example with 5 details: any selectedCount above 0 becomes 0, and 0 becomes 5. Every
            // row is then notified with CHECK_ALL_SELECT.
            if (adapter.selectedCount > 0) {
                // Deselect all theme items
                adapter.selectedCount = 0;
            } else {
                // Select all theme items
                adapter.selectedCount = adapter.details.size();
            }
            // Notify the adapter about the change in selection
            adapter.notifyItemRangeChanged(0, adapter.details.size(), "CHECK_ALL_SELECT");
        }
    }
}
