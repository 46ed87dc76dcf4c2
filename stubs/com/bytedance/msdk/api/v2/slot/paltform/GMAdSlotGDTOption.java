// Stand-in for the GroMore ad SDK: GDT network options of an ad slot (the stand-in loads no ads, so they are not kept).
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    public static class Builder {
        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        /**
         * The real GroMore builder keeps the logo layout params; this one drops them.
         */
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
