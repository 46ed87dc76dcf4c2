// Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the sdk 35 android-all lacks.
package android.app.wallpaper;

/**
 * Has no members beyond the implicit constructor, so only its name matters.
 */
public final class WallpaperDescription {
}
