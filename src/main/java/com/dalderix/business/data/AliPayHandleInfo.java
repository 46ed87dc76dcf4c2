/*
 * Holds one public order string, with a toString that prints it inside quotes.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

public class AliPayHandleInfo {
    public String orderStr;

    @NonNull
    @Override
    public String toString() {
        return "AliPayHandleInfo{" + "orderStr='" + orderStr + '\'' + '}';
    }
}
