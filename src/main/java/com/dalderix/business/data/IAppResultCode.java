/*
 * Interface holding a single int code constant, which is implicitly public static final.
 */
package com.dalderix.business.data;

public interface IAppResultCode {

    /**
     * 壁纸操作
     */
    int WALLPAPER_OPERATION = 0x0001;
}
