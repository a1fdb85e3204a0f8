/*
 * An abstract function from any number of R arguments to one W result.
 */
package base.function;

public abstract class BaseFunction<R, W> {
    public abstract W apply(R... args);
}
