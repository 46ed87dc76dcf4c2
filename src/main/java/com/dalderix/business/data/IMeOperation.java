/*
 * Int constants 1 to 4, numbering the collect, like, download and permanent-unlock operations.
 */
package com.dalderix.business.data;

public interface IMeOperation {
    /**
     * 收藏
     */
    int COLLECT = 1;
    /**
     * 点赞
     */
    int LIKE = 2;
    /**
     * 下载
     */
    int DOWNLOAD = 3;
    /**
     * 永久解锁
     */
    int FOREVER_UNLOCK = 4;
}
