/*
 * Posted to the UI thread after a home-screen wallpaper is set: clears the dimmed overlay, shows a
 * success toast, then closes the WallpaperSetDialog.
 */
package app.wallpaper.dialog;

import android.widget.Toast;

public final class ToastDismissTask implements Runnable {

  public final WallpaperSetDialog dialog;

  @Override
  public final void run() {
    DimmedSingletonDialog.dismissInstance();
    Toast.makeText(dialog.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
    dialog.dismiss();
  }

  public ToastDismissTask(WallpaperSetDialog dialog) {
    super();
    this.dialog = dialog;
  }
}
