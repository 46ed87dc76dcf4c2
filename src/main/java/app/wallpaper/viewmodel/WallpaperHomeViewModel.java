/*
 * Adds nothing of its own; all state and behaviour come from BaseWallpaperViewModel.
 */
package app.wallpaper.viewmodel;

public class WallpaperHomeViewModel extends BaseWallpaperViewModel {
}
