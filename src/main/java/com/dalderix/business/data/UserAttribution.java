package com.dalderix.business.data;

import androidx.annotation.NonNull;

import common.util.AppUtils;

public class UserAttribution {
    public String result = "";

    public UserAttribution(String result) {
        this.result = result;
    }

    /**
     * 是否是来源于媒体渠道 (非自然量）
     */
    public boolean isMediaChannel() {
        // True only when AppUtils.isEmpty(result) is false and result is not "organic"; equals on the literal
        // avoids a throw.
        return !AppUtils.isEmpty(result) && !"organic".equals(result);
    }

    @NonNull
    @Override
    public String toString() {
        return "UserAttribution{" + "result='" + result + '\'' + '}';
    }
}
