/*
 * Holds a list of CommodityDetail entries, with a toString that prints the list under the label
 * CommodityConfigs.
 */
package com.dalderix.business.data.vip;

import androidx.annotation.NonNull;

import java.util.List;

public class CommodityConfigs {
    public List<CommodityDetail> configDtos;

    @NonNull
    @Override
    public String toString() {
        return "CommodityConfigs{" +
                "CommodityConfigs=" + configDtos +
                '}';
    }
}
