/*
 * Checks that ValueGate.accept follows its predicate, and that with a null predicate the gate
 * accepts nothing.
 */
package app.filter.gate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueGateTest {

    @Test
    public void acceptsWhatItsPredicateAcceptsAndNothingWithoutOne() {
        ValueGate gate = new ValueGate(2, value -> value >= 0.5f);
        assertTrue(gate.accept(0.7f));
        // 0.2 is below the predicate's 0.5 threshold, so it is rejected.
        assertFalse(gate.accept(0.2f));
        // Even 1f is rejected when there is no predicate.
        assertFalse(new ValueGate(1, null).accept(1f));
    }
}
