/*
 * Enum of three item kinds: theme, wallpaper and widget.
 */
package com.dalderix.business.adapter;

public enum WallPaperInnerType {
    THEME,
    WALLPAPER,
    WIDGET
}
