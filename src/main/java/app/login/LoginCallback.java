package app.login;

/**
 * The screen that a login reports back to.
 */
public interface LoginCallback {
}
