package app.wallpaper.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.dialog.BaseDimDialog;
import app.wallpaper.R;

// Singleton dialog whose width ratio can be given when it is shown
// Provides static methods to show and dismiss the dialog from anywhere
public class DimmedSingletonDialog extends BaseDimDialog {

    // Singleton instance holder
    public static DimmedSingletonDialog instance;

    // Value returned by getWidthRatio()
    public float dimAmount = 0;

    @Override
    public View getOutsideView() {
        return findViewById(R.id.empty);
    }

    // Layout resource ID for the dialog content
    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public float getWidthRatio() {
        // dimAmount is returned as the width ratio. It is 0 when the dialog is shown through
        // showInstance.
        return dimAmount;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    // Dismiss the current singleton instance if it's showing
    public static void dismissInstance() {
        // instance is cleared, so the dismissed dialog does not keep its activity.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = null;
    }

    // Show a new singleton dialog with the default value (0) unless one is already showing
    public static void showInstance(Context context) {
        // A dialog that is already showing is kept, even if it was built from another context. An
        // instance that is no longer showing is replaced.
        if (instance != null && instance.isShowing()) {
            return;
        }
        instance = new DimmedSingletonDialog(context);
        instance.show();
    }

    // Show a new singleton dialog with the given value unless one is already showing
    public static void showDimmedInstance(Context context, float dimAmount) {
        // While one is showing, the new dimAmount is ignored and the showing dialog keeps its old
        // value.
        if (instance != null && instance.isShowing()) {
            return;
        }
        instance = new DimmedSingletonDialog(context, dimAmount);
        instance.show();
    }

    // Public constructor using default value
    public DimmedSingletonDialog(@NonNull Context context) {
        this(context, 0);
    }

    // Constructor for setting a custom value
    public DimmedSingletonDialog(@NonNull Context context, float dimAmount) {
        super(context);
        this.dimAmount = dimAmount;
    }
}
