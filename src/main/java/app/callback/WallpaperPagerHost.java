/*
 * An empty marker interface that declares no methods for implementers.
 */
package app.callback;

public interface WallpaperPagerHost {
}
