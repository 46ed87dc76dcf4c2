/*
 * Declares a single static, mutable field of its own type, which starts out null.
 */
package app.ad;

public class AdManagerHolder {

    public static AdManagerHolder appManagerHolder;
}
