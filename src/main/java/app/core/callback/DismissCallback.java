/*
 * A callback with no arguments and no result, invoked through call.
 */
package app.core.callback;

public interface DismissCallback {
    void call();
}
