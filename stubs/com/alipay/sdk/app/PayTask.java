// Stand-in for the Alipay SDK (not served): every payment answers unpaid (6001, cancelled) unless a test's own call sets another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus later payments answer, e.g. "9000" for paid. null restores
     * the unpaid answer.
     */
    public static void setTestResult(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers at once with resultStatus, memo and result, as a finished Alipay payment does. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
