/*
 * Lists the two ways a payment can fail: a user cancel, or any other reason.
 */
package com.dalderix.business.data

enum class PayFailedResultConst {

    //点击取消
    CANCEL,

    //其他原因
    OTHER
}
