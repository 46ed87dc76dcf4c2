/*
 * Click listener for the lock-screen button. When the dialog has an image URL, it shows the dimmed
 * overlay and runs SetLockWallpaperTask on the shared executor. That task clears the overlay when
 * it finishes or fails.
 */
package app.wallpaper.dialog;

import android.view.View;

import app.thread.ThreadPools;

public final class SetLockScreenClickListener implements View.OnClickListener {

    public final WallpaperSetDialog dialog;

    @Override
    public final void onClick(View view) {
        // A null URL leaves the tap without effect and shows no overlay.
        if (this.dialog.imageUrl != null) {
            DimmedSingletonDialog.showInstance(this.dialog.getContext());
            ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
            threadPools.executor.execute(new SetLockWallpaperTask(this.dialog));
        }

    }

    public SetLockScreenClickListener(WallpaperSetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
