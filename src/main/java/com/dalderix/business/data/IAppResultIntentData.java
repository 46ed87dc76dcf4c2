/*
 * String key constants for a category id and a position; each key's value is its own constant
 * name.
 */
package com.dalderix.business.data;

public interface IAppResultIntentData {

    /**
     * 分类Id
     */
    String CLASSIFICATION_CATEGORY_ID = "CLASSIFICATION_CATEGORY_ID";

    /**
     * 分类位置
     */
    String CLASSIFICATION_POSITION = "CLASSIFICATION_POSITION";
}
