/*
 * A one-method callback that receives a single value of type T.
 */
package base.lib.utils.callback;

/**
 * Hears a value that was obtained.
 */
public interface SuccessCallback<T> {
    void call(T value);
}
