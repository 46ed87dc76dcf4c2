/*
 * Observer of Placeholder changes shared as one INSTANCE, since it holds no state; each change
 * touches no view or field.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.wallpaper2.Placeholder;

public final class SilentObserver implements Observer<Placeholder> {
  public static final SilentObserver INSTANCE = new SilentObserver();

  @Override public final void onChanged(Placeholder placeholder) {
    int code = MeFragment.DEFAULT_CODE;
  }
}
