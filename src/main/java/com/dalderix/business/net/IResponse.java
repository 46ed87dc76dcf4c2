/*
 * Callback that receives a request's typed result, or a failure code and message.
 */
package com.dalderix.business.net;

import androidx.annotation.Keep;

@Keep
public interface IResponse<T> {
    /**
     * 网络请求成功
     */
    void onSuccess(T response);

    /**
     * 网络请求失败
     */
    void onFailure(String code, String message);
}
