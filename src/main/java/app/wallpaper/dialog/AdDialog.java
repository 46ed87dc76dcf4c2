/*
 * Dialog that offers an ad before the flow continues. The close icon dismisses it, the privacy
 * label gets its own click handler, and the start label hands off to AdStartListener, which loads
 * an interstitial or a rewarded ad for slotId. The load callbacks read the helper fields and the
 * activity field stored here. They invoke activity when the ad flow ends and then clear it.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.Callback;
import app.callback.FinishCallback;
import app.dialog.BaseDialog;
import app.ad.InterstitialAdHelper;
import app.ad.RewardAdHelper;

import com.dalderix.business.R;

// 广告弹窗
public class AdDialog extends BaseDialog {
    public final String slotId;
    /**
     * Assigned by AdStartListener before loadAd, because the interstitial load callback reads it
     * once the ad is cached.
     */
    public InterstitialAdHelper interstitialAd;
    public RewardAdHelper rewardAd;
    public final FinishCallback callback;
    /**
     * The ad callbacks set this to null after invoking it, so a later ending event finds null and
     * skips the call.
     */
    public Callback activity;

    public AdDialog(Context h_C, String slotId) {
        super(h_C);
        this.slotId = slotId;
        // 广告结束后的回调
        this.activity = (Callback) h_C;
        this.callback = (FinishCallback) h_C;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_sdk;
    }

    @Override
    public void initView() {
        // 关闭对话框
        ImageView cancel_R = findViewById(R.id.close);
        if (cancel_R != null) {
            cancel_R.setOnClickListener(new DialogDismissListener(this));
        }
        // 开始按钮
        TextView instruction_R = findViewById(R.id.start);
        // 隐私协议
        TextView privacy_TV = findViewById(R.id.privacy_tv);
        if (privacy_TV != null) {
            privacy_TV.setOnClickListener(new PrivacyPolicyClickListener(this));
        }
        // 点击开始时加载广告
        if (instruction_R != null) {
            instruction_R.setOnClickListener(new AdStartListener(this));
        }
    }
}
