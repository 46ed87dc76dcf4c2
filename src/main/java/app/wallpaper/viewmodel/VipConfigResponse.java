/*
 * Delivers VIP commodity configs to WallpaperDetailViewModel.commodityDetails when the configDtos
 * list is non-empty, then closes the dimmed singleton dialog.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.data.vip.CommodityConfigs;
import com.dalderix.business.net.IResponse;

import app.wallpaper.dialog.DimmedSingletonDialog;

import common.util.AppUtils;

/**
 * 获取VIP配置信息
 */
public class VipConfigResponse implements IResponse<CommodityConfigs> {
    public final WallpaperDetailViewModel viewModel;

    public VipConfigResponse(WallpaperDetailViewModel models) {
        viewModel = models;
    }


    @Override
    public void onSuccess(CommodityConfigs data) {
        if (data != null) {
            if (!AppUtils.isEmpty(data.configDtos)) {
                viewModel.commodityDetails.postValue(data.configDtos);
            }
        }
        // The dialog is dismissed here and in onFailure alike, including after null or empty data,
        // so it closes whatever the response.
        DimmedSingletonDialog.dismissInstance();
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        DimmedSingletonDialog.dismissInstance();
    }
}
