/*
 * Click handler that opens a WallpaperTypeDialog over ThemeFragment's types, with the current page
 * preselected. The owner is passed as the dialog's listener, so the chosen type comes back to it.
 */
package app.ui.home;

import android.view.View;

import app.wallpaper.dialog.WallpaperTypeDialog;

public final class TabPickerClickListener implements View.OnClickListener {
    public final ThemeFragment owner;

    @Override 
    public final void onClick(View view) {
        // 弹出类型选择框，当前页作为选中项
        new WallpaperTypeDialog(owner.getContext(),
                owner.binding.viewPager.getCurrentItem(),
                owner.wallpaperTypes, owner).show();
    }

    
    
    public TabPickerClickListener(ThemeFragment owner) {
        this.owner = owner;
    }
}
