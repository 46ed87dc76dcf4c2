/*
 * One-method interface for passing a picked CommodityDetail to whatever displays it.
 */
package app.purchase

import com.dalderix.business.data.vip.CommodityDetail

interface CommoditySelectionListener {
    /**
     * Shows the chosen commodity on the page.
     */
    fun bindCommodity(commodityDetail: CommodityDetail)
}
