/*
 * A callback that takes one value of type T and returns nothing.
 */
package app.common.function;

public interface Action<T> {
    void call(T t);
}
