package com.dalderix.bubble.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调时会跳转到这个类中
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
}
