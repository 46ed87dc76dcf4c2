/*
 * Posted to the UI thread after a lock-screen wallpaper is set: clears the shared dimmed overlay,
 * closes the WallpaperSetDialog and shows a success toast.
 */
package app.wallpaper.dialog;

import android.widget.Toast;

public final class DismissToastTask implements Runnable {

  public final WallpaperSetDialog dialog;

  @Override
  public final void run() {
    DimmedSingletonDialog.dismissInstance();
    dialog.dismiss();
    Toast.makeText(dialog.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
  }

  public DismissToastTask(WallpaperSetDialog dialog) {
    super();
    this.dialog = dialog;
  }
}
