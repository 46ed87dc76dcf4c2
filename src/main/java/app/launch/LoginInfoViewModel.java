/*
 * Holds the login lookup result as LiveData, filled by LoginInfoCallback for observers on the
 * launch screen.
 */
package app.launch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalderix.business.data.LoginInfo;

public class LoginInfoViewModel extends ViewModel {


  public final MutableLiveData<LoginInfo> loginLiveData = new MutableLiveData<>();
}
