/*
 * Click listener for the both-screens button of a WallpaperSetDialog. With a non-null imageUrl it
 * shows the dimmed overlay and runs a WallpaperSetter on the shared executor. A null URL makes the
 * tap do nothing.
 */
package app.wallpaper.dialog;

import android.view.View;

import app.thread.ThreadPools;

public final class SetBothClickListener implements View.OnClickListener {

    public final WallpaperSetDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.imageUrl != null) {
            DimmedSingletonDialog.showInstance(this.dialog.getContext());
            ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
            threadPools.executor.execute(new WallpaperSetter(this.dialog));
        }

    }

    public SetBothClickListener(WallpaperSetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
