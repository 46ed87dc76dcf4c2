/*
 * Holds the detail screen state: recommended wallpapers, VIP commodities, an unlock flag, and the
 * interstitial and rewarded ad helpers whose callbacks end in unlockTheme.
 */
package app.wallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.vip.CommodityDetail;

import app.ad.InterstitialAdHelper;
import app.ad.RewardAdHelper;
import app.wallpaper.dialog.SingletonDialog;

import common.util.AppUtils;

import java.util.List;

public class WallpaperDetailViewModel extends ViewModel {
    public final MutableLiveData<List<WallpaperInfoDetail>> wallpaperDetails = new MutableLiveData<>();
    public final MutableLiveData<List<CommodityDetail>> commodityDetails = new MutableLiveData<>();
    public final MutableLiveData<Boolean> unlockState = new MutableLiveData<>();
    public InterstitialAdHelper interstitialAdManager;
    public RewardAdHelper rewardAdManager;

    /**
     * Static, so the ad callbacks can pass in the view model they stored. It dismisses the
     * singleton dialog, sends the unlock request (whose toast comes from UnlockThemeResponse), and
     * posts true to unlockState at once, without waiting for the reply.
     */
    public static void unlockTheme(WallpaperDetailViewModel viewModel, int themeId) {
        SingletonDialog.dismissInstance();
        AppUtils.requestOperate(themeId, 4, 1, 3, new UnlockThemeResponse(viewModel, themeId));
        viewModel.unlockState.postValue(true);
    }

}
