// Stand-in for the GroMore ad SDK: AdMob native options of an ad slot.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
