/*
 * Click listener for the home-screen button. It shows the dimmed overlay, then runs
 * SetHomeWallpaperTask on the shared executor. That task downloads and sets the image and clears
 * the overlay whether it succeeds or fails.
 */
package app.wallpaper.dialog;

import android.view.View;

import app.thread.ThreadPools;

public final class SetHomeScreenClickListener implements View.OnClickListener {

    public final WallpaperSetDialog dialog;

    @Override
    public final void onClick(View view) {
        DimmedSingletonDialog.showInstance(this.dialog.getContext());
        ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
        threadPools.executor.execute(new SetHomeWallpaperTask(this.dialog));
    }

    public SetHomeScreenClickListener(WallpaperSetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
