/*
 * Sets a value of type V on a target of type T.
 */
package app.base.common.func;

public interface IntSetter<T, V> {
    void setValue(T t, V v);
}
