package app.wallpaper.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.dialog.BaseDimDialog;
import app.wallpaper.R;

// Singleton dialog built on BaseDimDialog
// Provides static methods to show and dismiss the dialog from anywhere
public class SingletonDialog extends BaseDimDialog {

    // Singleton instance holder
    public static SingletonDialog instance;

    @Override
    public View getOutsideView() {
        return findViewById(R.id.empty);
    }

    // Layout resource ID for the dialog UI
    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public float getWidthRatio() {
        return 0.7F;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    // Dismiss the current singleton instance if it is showing
    public static void dismissInstance() {
        // Only a showing dialog is dismissed; the static field is cleared afterwards, so the
        // dismissed dialog does not keep its activity.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = null;
    }

    // Show the singleton dialog if it is not already showing
    public static void showInstance(Context context) {
        // Calls are ignored while a dialog is showing, so these methods never show a second one at
        // once. A dismissed instance is replaced by a new one built from the given context.
        if (instance != null && instance.isShowing()) {
            return;
        }
        instance = new SingletonDialog(context);
        instance.show();
    }

    // Constructor to initialize the dialog with context
    public SingletonDialog(@NonNull Context context) {
        super(context);
    }
}
