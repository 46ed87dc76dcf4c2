/*
 * Six row kinds. A new kind needs a matching ordinal branch in MeSettingAdapter and belongs after
 * THE_TERMS_OF_SERVICE, so existing ordinals keep their meaning.
 */
package com.dalderix.bubble.ui.adapter;

/**
 * What a row of the "me" settings list opens. MeSettingAdapter dispatches on ordinal(), so the
 * declaration order is fixed: 0 widgets, 1 nothing, 2 disclaimer, 3 settings, 4 privacy, 5 terms.
 */
public enum MeSettingType {
    MY_WIDGET,
    NONE,
    DISCLAIMER,
    SETTING,
    PRIVACY_AGREEMENT,
    THE_TERMS_OF_SERVICE
}
