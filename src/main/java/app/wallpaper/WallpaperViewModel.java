/*
 * Holds the wallpaper type as LiveData, filled by WallpaperTypeCallback for UI observers.
 */
package app.wallpaper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalderix.business.data.WallpaperType;

public class WallpaperViewModel extends ViewModel {

  public final MutableLiveData<WallpaperType> wallpaperType = new MutableLiveData<>();
}
