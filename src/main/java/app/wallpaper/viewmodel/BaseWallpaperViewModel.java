/*
 * Shared base for the wallpaper screen view models. It exposes LiveData for the wallpaper type
 * (filled by WallpaperTypeResponse), for a placeholder value and for an integer commodity setting,
 * plus one fixed Placeholder instance. onResult is empty, so a subclass that needs wallpaper
 * results must override it.
 */
package app.wallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.wallpaper2.OnWallpaperResult;
import app.wallpaper2.Placeholder;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperType;

public abstract class BaseWallpaperViewModel extends ViewModel implements OnWallpaperResult {
    public final MutableLiveData<WallpaperType> wallpaperType = new MutableLiveData<>();
    public final MutableLiveData<Placeholder> placeholderData;
    public final MutableLiveData<Integer> commodityConfigs;
    public final Placeholder rewardCounter;

    public BaseWallpaperViewModel() {
        new MutableLiveData<>();
        placeholderData = new MutableLiveData<>();
        new MutableLiveData<>();
        commodityConfigs = new MutableLiveData<>();
        rewardCounter = new Placeholder();
    }

    @Override
    public void onResult(int code, int result, WallpaperInfo info) {

    }
}
