// Stand-in for the GroMore ad SDK: a splash ad request (the stand-in loads no ads, so the settings are not kept).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setForceLoadBottom(boolean forceLoadBottom) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setSplashShakeButton(boolean shakeButton) {
            return this;
        }

        /**
         * Every setter above drops its value, so build() gives an empty slot, while the real
         * GroMore builder carries the size, timeout and button settings into it.
         */
        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
