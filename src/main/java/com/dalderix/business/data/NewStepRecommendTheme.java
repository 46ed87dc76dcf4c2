/*
 * Wraps the list of wallpaper details recommended during onboarding; toString delegates to the
 * list and prints null when the list is unset.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

import java.util.List;

public class NewStepRecommendTheme {
    public List<WallpaperInfoDetail> wallpaperInfoDtos;

    @NonNull
    @Override
    public String toString() {
        return "NewStepRecommendTheme{" + "wallpaperInfoDtos=" + wallpaperInfoDtos + '}';
    }

}
