/*
 * Publishes the commodity list from a config reply to CommodityPayViewModel.commodities.
 */
package app.pay.commodity;

import com.dalderix.business.data.vip.CommodityConfigs;
import com.dalderix.business.net.IResponse;

import common.util.AppUtils;

/**
 * 功能描述: 支付相关接口回调
 */
public class CommodityConfigCallback implements IResponse<CommodityConfigs> {
    public final CommodityPayViewModel viewModel;

    public CommodityConfigCallback(CommodityPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(CommodityConfigs data) {
        // Null data or an empty list leaves the previous LiveData value in place.
        if (data == null || AppUtils.isEmpty(data.configDtos)) {
            return;
        }
        viewModel.commodities.postValue(data.configDtos);
    }

    /**
     * Failures are ignored, and observers see no change.
     */
    @Override
    public void onFailure(String code, String message) {
    }
}
