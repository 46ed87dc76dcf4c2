/*
 * Wraps a list of theme details; toString prints the list, or null when the field is unset.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

import java.util.List;

public class ThemeInfo {

    public List<ThemeInfoDetail> wallpaperThemeDtos;

    @NonNull
    @Override
    public String toString() {
        return "ThemeInfo{" + "wallpaperThemeDtos=" + wallpaperThemeDtos + '}';
    }
}
