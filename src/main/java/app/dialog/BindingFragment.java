/*
 * Fragment base that gets its view binding from inflateBinding, optionally sizes a
 * subclass-supplied view to the status bar height, and calls loadData on the first onResume only.
 * The sizing step reads the window flags of the activity returned by
 * ActivityHolder.getTopActivity.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import common.util.ActivityHolder;
import common.util.AppInfoUtils;

public abstract class BindingFragment<VB extends ViewBinding> extends Fragment {

  public VB binding;
  public boolean loaded = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = inflateBinding(inflater, container);

    final View view = getContentView();
    if (view != null) {
      if (view.getVisibility() != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
      int flags = ActivityHolder.getTopActivity()
              .getWindow().getAttributes().flags;
      // Outside full screen the view takes the status bar height.
      if ((flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flags) {
        int statusHeight = AppInfoUtils.getStatusBarHeight();
        ViewGroup.LayoutParams lp =  view.getLayoutParams();
        lp.height = statusHeight;
      }
    }
    return binding.getRoot();
  }

  public abstract VB inflateBinding(@NonNull LayoutInflater inflater,
                                    ViewGroup container);

  public View getContentView() {
    return null;
  }

  public abstract void loadData();

  public <VM extends ViewModel> VM getViewModel(@NonNull ViewModelStoreOwner requester,
                                                @NonNull Class<VM> modelClass) {

    // The store belongs to requester, so repeated calls with the same requester and class return
    // the same ViewModel.
    return new ViewModelProvider(requester).get(modelClass);
  }

  @Override
  public void onResume() {
    super.onResume();
    // loaded is never reset here, so later resumes, including after the view is recreated, do not
    // reload.
    if (!loaded) {
      loadData();
      loaded = true;
    }

  }
}
