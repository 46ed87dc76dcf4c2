/*
 * An empty class with no fields or methods.
 */
package app.wallpaper2;

public class Placeholder {
}
