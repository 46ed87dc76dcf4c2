/*
 * Commodity type strings compared with CommodityDetail.commodityType by its isSub method.
 */
package com.dalderix.business.data.vip;

public interface SubCont {
    String FOREVER = "FOREVER";  // 永久会员标识
    String MONTH_SUB = "MONTH";  //月度订阅
    String QUARTER_SUB = "QUARTER";  // 季度订阅
    String YEAR_SUB = "YEAR";  // 年度订阅
}
