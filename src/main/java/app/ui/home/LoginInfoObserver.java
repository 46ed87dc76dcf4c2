/*
 * Forwards each value the observed LiveData emits to the owning MeFragment's updateUserInfo,
 * casting it to LoginInfo first.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import com.dalderix.business.data.LoginInfo;

public final class LoginInfoObserver implements Observer {
    public final MeFragment owner;

    @Override 
    public final void onChanged(Object object) {
        this.owner.updateUserInfo((LoginInfo)object);
    }

    
    
    public LoginInfoObserver(MeFragment owner) {
        this.owner = owner;
    }
}
