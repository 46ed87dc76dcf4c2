/*
 * A single no-argument action that callers run through invoke.
 */
package app.callback;

public interface Callback {

    void invoke();
}
