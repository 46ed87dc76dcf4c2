package app.ui.listener;

import android.view.View;

import com.dalderix.business.ui.LoginActivity;

/**
 * The agreement check box of the login dialog: each tap flips agreed, and the image shows it as
 * its selected state.
 */
public final class PasswordVisibilityToggleListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        activity.agreed = !activity.agreed;
        view.setSelected(activity.agreed);
    }

    public PasswordVisibilityToggleListener(LoginActivity activity) {
        this.activity = activity;
    }
}
