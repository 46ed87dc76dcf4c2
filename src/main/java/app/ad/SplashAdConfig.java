/*
 * Bundles the inputs for one splash ad request: the activity, a preload flag, the load callback
 * and the display listener. The splashAd field is left null by the constructor.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class SplashAdConfig {
    public Activity activity;
    public boolean isPreload;
    public GMSplashAdLoadCallback loadCallback;
    public GMSplashAdListener listener;

    public GMSplashAd splashAd;

    public SplashAdConfig(Activity activity
            , boolean isPreload
            , GMSplashAdLoadCallback loadCallback
            , GMSplashAdListener listener) {
        this.activity = activity;
        this.isPreload = isPreload;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }
}
