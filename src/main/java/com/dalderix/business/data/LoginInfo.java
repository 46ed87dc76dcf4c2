/*
 * Plain holder for a login result: head image, login type, nickname, openid and WeChat union id.
 * Its toString prints every field, so the output includes the account identifiers.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

public class LoginInfo {
    public String headImg;
    public String loginType;
    public String nickname;
    public String openid;
    public String wxUnionId;

    @NonNull
    @Override
    public String toString() {
        return "LoginInfo{" + "headImg='" + headImg + '\'' + ", loginType='" + loginType + '\'' + ", nickname='" + nickname + '\'' + ", openid='" + openid + '\'' + ", wxUnionId='" + wxUnionId + '\'' + '}';
    }
}
