/*
 * Opens VipActivity with a TARGET_FROM value and drives its commodity list, pay button and close
 * button under Robolectric, with BackendRule serving the commodities. Paying while logged out
 * always goes through payAfterLogin, which checks that LoginActivity was started for a result and
 * feeds back code 8. The Alipay and WeChat answers are set through PayTask.setTestResult and
 * WXAPIFactory.setTestPayErrCode. tearDown resets them to null and a user cancel so one test's
 * payment answer cannot reach the next.
 */
package com.dalderix.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalderix.bubble.wxapi.WXPayEntryActivity;
import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.data.vip.CommodityDetail;
import com.dalderix.business.pay.VipPageFrom;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.backend.BackendRule;
import app.base.util.core.JsonUtils;
import app.purchase.CommodityAdapter;
import ui.layout.ProfileBinding;

/**
 * The VIP page against the backend replacement: its commodities, login before paying, and the
 * billing stand-ins' answers.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<VipActivity> controller;
    private VipActivity activity;

    /**
     * tearDown uses controller without a null check, so every test must call open().
     */
    private void open(VipPageFrom from) {
        Intent intent = new Intent().putExtra("TARGET_FROM", from);
        controller = Robolectric.buildActivity(VipActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        PayTask.setTestResult(null);
        WXAPIFactory.setTestPayErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        // The controller is destroyed after the payment answers are reset.
        controller.pause().stop().destroy();
    }

    /**
     * Taps pay while logged out, so the login page opens first, and answers it with a login (8).
     */
    private void payAfterLogin() {
        ((ProfileBinding) activity.binding).loadingAnimation.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The login page must have been started for a result, and only a result arriving on that
        // intent lets the pay continue.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadow.receiveResult(login.intent, 8, null);
    }

    @Test
    public void listsTheBackendsCommoditiesAndAPurchaseEndsUnpaid() throws Exception {
        open(VipPageFrom.ME);
        // Commodities arrive after the backend answers, so the list is waited on before reading.
        BackendRule.await(() -> !activity.commodityAdapter.commodities.isEmpty());
        List<String> names = new ArrayList<>();
        for (CommodityDetail detail : activity.commodityAdapter.commodities) names.add(detail.commodityName);
        assertEquals(Arrays.asList("永久会员", "年度会员", "月度会员"), names);
        // With nothing chosen yet, the first commodity is the selected one.
        assertEquals("永久会员", activity.commodityAdapter.getSelectedCommodity().commodityName);

        // Alipay, which the stand-in answers unpaid.
        ((ProfileBinding) activity.binding).leftLayout.performClick();
        // leftLayout picks Alipay, and the page then reports yearlySelected as true.
        assertTrue(activity.yearlySelected);
        payAfterLogin();
        BackendRule.await(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer leaves the page open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidWechatAnswerFinishesThePageAsPaid() throws Exception {
        open(VipPageFrom.ME);
        BackendRule.await(() -> !activity.commodityAdapter.commodities.isEmpty());
        // The paid code is set before the pay tap so the WeChat answer reports success;
        // rightLayout then picks WeChat.
        WXAPIFactory.setTestPayErrCode(BaseResp.ErrCode.ERR_OK);
        ((ProfileBinding) activity.binding).rightLayout.performClick();
        Application app = RuntimeEnvironment.getApplication();
        payAfterLogin();
        // Clearing the queue drops the activity starts recorded so far, so the next start seen is
        // WeChat's answer.
        shadowOf(app).clearNextStartedActivities();

        // WeChat answers by opening the app's WXPayEntryActivity.
        BackendRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // WXPayEntryActivity finishes right after handling the answer.
        assertTrue(entry.isFinishing());

        BackendRule.await(activity::isFinishing);
        // A paid answer finishes the page with result code 100 and shows both the membership toast
        // and the WeChat success toast.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(ShadowToast.showedToast("开通会员成功"));
        assertTrue(ShadowToast.showedToast("微信支付成功"));
    }

    @Test
    public void commodityRowsTakeTheChannelsLayoutAndPlaceholdersIgnoreTaps() {
        open(VipPageFrom.ME);
        // A new CommodityAdapter with no commodities shows placeholder rows; position 0 must still
        // use the VipItemHolder layout.
        CommodityAdapter adapter = new CommodityAdapter();
        adapter.listener = activity;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof CommodityAdapter.VipItemHolder);
        // A tap on a placeholder row while the list is still empty selects nothing.
        list.getChildAt(1).performClick();
        assertEquals(0, adapter.selectedPosition);

        // A media-channel user's row that showed the month item shows the year item's per-month price.
        MMKVManager.getInstance().putString("USER_ATTRIBUTION", JsonUtils.toJson(new UserAttribution("toutiao")));
        BackendRule.await(() -> !activity.commodityAdapter.commodities.isEmpty());
        adapter.commodities.addAll(activity.commodityAdapter.commodities);
        // One holder is bound to position 2 and then rebound to position 1. This is the reuse the
        // comment above describes, and tvPriceDesc must be visible after the rebind.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 2);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, ((CommodityAdapter.SkuDetailHolder) row).binding.tvPriceDesc.getVisibility());
    }

    @Test
    public void fromTheNewUserStepsBackIsIgnoredAndCloseReturnsToTheHomeOffers() {
        open(VipPageFrom.NEW);
        // Opened from the new-user steps, back does nothing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        ((ProfileBinding) activity.binding).closeImage.performClick();
        // Close finishes the page and starts MainActivity with FROM_NEW_STEP true and
        // FINISH_PAY_VIP false, since nothing was paid.
        assertTrue(activity.isFinishing());
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dalderix.bubble.ui.main.MainActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("FROM_NEW_STEP", false));
        assertFalse(home.getBooleanExtra("FINISH_PAY_VIP", false));
    }
}
