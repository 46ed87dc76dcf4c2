// Stand-in for the WeChat OpenSDK (not served): pay requests are answered unpaid (user cancelled) unless a test's own call sets another answer.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * As WeChat does, a pay request is answered by opening the app's {package}.wxapi.WXPayEntryActivity,
 * whose handleIntent call then delivers the answer. Every API instance shares the answer still
 * waiting to be delivered.
 */
public class WXAPIFactory {
    private static BaseResp pendingResponse;
    private static int testPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /** For tests only: the errCode later pay requests answer, e.g. ERR_OK for paid. */
    public static synchronized void setTestPayErrCode(int errCode) {
        testPayErrCode = errCode;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                if (!(req instanceof PayReq)) {
                    return true;
                }
                PayResp resp = new PayResp();
                resp.errCode = testPayErrCode;
                pendingResponse = resp;
            }
            String packageName = context.getPackageName();
            Intent intent = new Intent()
                    .setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            return true;
        }

        /** Delivers the answer waiting for the app, if any, to the handler. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (handler == null) {
                return false;
            }
            BaseResp resp;
            synchronized (WXAPIFactory.class) {
                resp = pendingResponse;
                pendingResponse = null;
            }
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
