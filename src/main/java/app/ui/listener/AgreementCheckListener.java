/*
 * The flag lives on LoginActivity, so it lasts as long as that activity does. The view passed to
 * onClick is the image that changes.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.dalderix.business.R;
import com.dalderix.business.ui.LoginActivity;

/**
 * The agreement check box of the login dialog: each tap flips agreed and shows the checked or
 * unchecked image.
 */
public final class AgreementCheckListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        // Flipped first, so the image chosen below shows the new state: false becomes true and
        // shows ic_check_on.
        activity.agreed = !activity.agreed;
        ((ImageView) view).setImageResource(activity.agreed ? R.drawable.ic_check_on : R.drawable.ic_check_off);
    }

    public AgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }
}
