/*
 * Receives WeChat SDK callbacks. On create and on each new intent it hands the intent to the SDK,
 * which calls back onResp or onReq on this activity. For pay responses, onResp wraps the error
 * code in a WxResult, publishes it through LiveDataStore under the "PAY_WECHAT_SUCCESS" key, and
 * closes the activity. onReq ignores every request.
 */
package com.dalderix.bubble.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.livedata.LiveDataStore;
import app.purchase.WxResult;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Stays null until onCreate creates it; onNewIntent relies on it already being set.
     */
    public IWXAPI wxApi;

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxResult wxResult;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    wxResult = new WxResult(false, resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    wxResult = new WxResult(false, resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                default:
                    // Every other code, including ERR_OK, reports success only when the code
                    // equals ERR_OK, so an unlisted error code such as -5 still yields a failed
                    // result.
                    wxResult = new WxResult(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode);
                    break;
            }
            // Failures are posted under the same key, so observers must check the result's success
            // flag rather than treat its arrival as success.
            LiveDataStore.InstanceHolder.INSTANCE.setOrPostValue("PAY_WECHAT_SUCCESS", WxResult.class, wxResult);
            // Only pay responses close the activity; responses of any other type leave it open.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls returning the newest intent
        // instead of the one that started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
