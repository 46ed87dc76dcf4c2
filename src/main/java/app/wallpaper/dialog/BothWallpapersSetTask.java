/*
 * Ends the wallpaper-setting flow in one posted step. The toast takes its context from the held
 * dialog object, which is still referenced after dismiss.
 */
package app.wallpaper.dialog;

import android.widget.Toast;

/**
 * Same steps and order as DismissToastTask: overlay, then dialog, then the success toast.
 */
public final class BothWallpapersSetTask implements Runnable {

  public final WallpaperSetDialog dialog;

  @Override
  public final void run() {
    DimmedSingletonDialog.dismissInstance();
    dialog.dismiss();
    Toast.makeText(dialog.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
  }

  public BothWallpapersSetTask(WallpaperSetDialog dialog) {
    super();
    this.dialog = dialog;
  }
}
