/*
 * Wraps a lambda-friendly Function so it can be passed where a BaseFunction is expected,
 * forwarding the varargs array unchanged to the delegate.
 */
package app.util;

import base.function.BaseFunction;

public class FunctionAdapter<R,W> extends BaseFunction<R,W> {

    private Function<R,W> delegate;
    public interface Function<R, S>{
        S apply(R... args);
    }

    public FunctionAdapter(Function<R,W> fn){
        this.delegate = fn;
    }
    @Override public W apply(R... args){
        return this.delegate.apply(args);
    }
}
