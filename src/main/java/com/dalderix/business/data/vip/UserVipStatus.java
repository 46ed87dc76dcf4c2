/*
 * Holds a user's membership record and turns its integer flags into booleans.
 */
package com.dalderix.business.data.vip;

import androidx.annotation.NonNull;

public class UserVipStatus {

    public String commodityDeadline;  // 会员到期时间
    public String deviceId;
    public int isMember; // 是否收费会员
    public String openId;
    public int permanentMember; // 是否终生会员
    public String prdId; //商品id

    /**
     * Only the value 1 means a member; 0 or any other number gives false.
     */
    public boolean getIsMember() {
        return isMember == 1;
    }

    /**
     * As with isMember, only 1 counts as a permanent member.
     */
    public boolean isPermanentMember() {
        return permanentMember == 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserVipStatus{" +
                "commodityDeadline='" + commodityDeadline + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", isMember=" + isMember +
                ", openId='" + openId + '\'' +
                ", permanentMember=" + permanentMember +
                ", prdId='" + prdId + '\'' +
                '}';
    }
}
