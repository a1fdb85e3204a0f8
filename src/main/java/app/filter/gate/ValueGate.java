package app.filter.gate;

import app.base.common.func.Func1;

/**
 * Gate for checking the given value.
 */
public class ValueGate {

    /**
     * level of the gate.
     */
    public int level;

    /**
     * matching predicate, return if accepted.
     */
    public Func1<Float, Boolean> predicate;


    public ValueGate(int level, Func1<Float, Boolean> predicate) {
        this.level = level;
        this.predicate = predicate;
    }

    public int getLevel() {
        return level;
    }

    public boolean accept(float value) {
        if (predicate == null) {
            return false;
        }

        return predicate.call(value);
    }
}
