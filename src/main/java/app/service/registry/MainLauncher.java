/*
 * One-method contract for opening the home screen with a Bundle of arguments.
 */
package app.service.registry;

import android.os.Bundle;

/**
 * Opens the home screen; the app module implements it, so library screens can return there.
 */
public interface MainLauncher {
    void launchMainActivity(Bundle bundle);
}
