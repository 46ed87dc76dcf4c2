// Stand-in for the GroMore ad SDK: a native ad request (the stand-in loads no ads, so the settings are not kept).
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

public class GMAdSlotNative {
    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        /**
         * Every setter above drops its value, so build() gives an empty slot, while the real
         * GroMore builder carries the style, size and ad count into it.
         */
        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
