/*
 * Wraps the list of wallpaper type details; toString prints the list, or null when the field is
 * unset.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

import java.util.List;

public class WallpaperType {
    public List<WallpaperTypeDetail> wallpaperTypeDtos;

    @NonNull
    @Override
    public String toString() {
        return "WallpaperType{" + "wallpaperTypeDtos=" + wallpaperTypeDtos + '}';
    }
}
