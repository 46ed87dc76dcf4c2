/*
 * Holds one shared integer constant, DEFAULT_VALUE, which is fixed at zero.
 */
package app;

public final class AppConstants {

    public static final int DEFAULT_VALUE = 0;
}
