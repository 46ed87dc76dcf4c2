/*
 * Shows the short "saved to album" toast with the stored context; it runs on the UI thread after a
 * save.
 */
package app.wallpaper2;

import android.content.Context;
import android.widget.Toast;

public final class ShowSavedToast implements Runnable {
    public final Context context;

    public ShowSavedToast(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, "已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
