/*
 * Holds six string fields: app id, merchant id, prepay id, sign, noncestr and timestamp. Its
 * toString prints every one of them, including the sign.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

public class WeChatPayHandleInfo {
    public String appId;
    public String mchId;
    public String prepayId;
    public String sign;
    public String noncestr;
    public String timestamp;

    @NonNull
    @Override
    public String toString() {
        return "WeChatPayHandleInfo{" + "appId='" + appId + '\'' + ", mchId='" + mchId + '\'' + ", prepayId='" + prepayId + '\'' + ", sign='" + sign + '\'' + ", noncestr='" + noncestr + '\'' + ", timestamp='" + timestamp + '\'' + '}';
    }
}
