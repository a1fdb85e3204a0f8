/*
 * A one-method callback that receives a view of type T.
 */
package lib.ui.common.callback;

public interface ViewCallback<T> {
    void call(T view);
}
