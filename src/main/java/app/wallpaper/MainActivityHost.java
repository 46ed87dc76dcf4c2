package app.wallpaper;

/**
 * The home activity that hosts the home page fragments.
 */
public interface MainActivityHost {
}
