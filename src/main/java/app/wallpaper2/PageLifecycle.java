/*
 * Resume, pause and stop hooks that implementers receive from a page.
 */
package app.wallpaper2;

public interface PageLifecycle {

    void onResume();

    void onPause();

    void onStop();
}
