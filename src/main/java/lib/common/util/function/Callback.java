/*
 * A generic one-method callback that takes a single value of type T.
 */
package lib.common.util.function;

public interface Callback<T> {
    void call(T value);
}
