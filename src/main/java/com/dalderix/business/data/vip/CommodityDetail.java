/*
 * Describes one purchasable commodity with its name, type, prices and term, and classifies it as a
 * subscription or a trial.
 */
package com.dalderix.business.data.vip;

import androidx.annotation.NonNull;

public class CommodityDetail {
    public int id;
    public String commodityName; // 商品名称
    public String commodityType; // 商品类型
    public int originalPrice;   // 原价
    public int showPrice;   //显示价格
    public double presentPrice;     // 促销价格
    public int commodityDeadline;  // 商品期限

    /**
     * True for the types MONTH, QUARTER and YEAR, or for any entry isTrySub accepts; a FOREVER
     * entry counts only if its name marks it as a trial.
     */
    public boolean isSub() {
        return SubCont.MONTH_SUB.equals(commodityType)
                || SubCont.QUARTER_SUB.equals(commodityType)
                || SubCont.YEAR_SUB.equals(commodityType)
                || isTrySub();
    }

    /**
     * Looks at the name, not the type, so any entry whose name contains 试用 counts as a trial;
     * commodityName must be non-null here.
     */
    public boolean isTrySub() {
        return commodityName.contains("试用");
    }

    @NonNull
    @Override
    public String toString() {
        return "CommodityDetail{" +
                "id=" + id +
                ", commodityName='" + commodityName + '\'' +
                ", commodityType='" + commodityType + '\'' +
                ", originalPrice=" + originalPrice +
                ", showPrice=" + showPrice +
                ", presentPrice=" + presentPrice +
                ", commodityDeadline=" + commodityDeadline +
                '}';
    }
}
