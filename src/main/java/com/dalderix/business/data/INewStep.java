/*
 * Two string keys for onboarding flags; each key's value is its own name.
 */
package com.dalderix.business.data;

public interface INewStep {
    /**
     * 新手引导是否完成支付并开通vip
     */
    String FINISH_PAY_VIP = "FINISH_PAY_VIP";
    /**
     * 是否是从新手引导过来的
     */
    String FROM_NEW_STEP = "FROM_NEW_STEP";
}
