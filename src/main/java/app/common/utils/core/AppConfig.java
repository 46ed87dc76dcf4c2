/*
 * Fixed app switches. isLoginRequired returns the constant LOGIN_REQUIRED, so it always answers
 * true.
 */
package app.common.utils.core;

/**
 * Build-time switches of the app.
 */
public class AppConfig {
    /**
     * Paying for VIP needs a logged-in user.
     */
    public static final boolean LOGIN_REQUIRED = true;

    public static boolean isLoginRequired() {
        return LOGIN_REQUIRED;
    }
}
