/*
 * A one-argument function: call takes a T and returns an R.
 */
package app.base.common.func;

public interface Func1<T, R> {
    R call(T t);
}
