/*
 * Checks that below API 24 toPropertyCompat returns the IntegerPropertyCompat itself as a
 * Property<Object, Integer>.
 */
package app.anim.property;

import static org.junit.Assert.assertSame;

import android.os.Build;
import android.util.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IntegerPropertyCompatTest {

    @Test
    public void beforeApi24ItStaysItself() {
        // SDK_INT is a static final field, so Robolectric's reflection helper is needed to lower
        // it to 23 for this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        IntegerPropertyCompat<Object> compat = new IntegerPropertyCompat<Object>() {
            @Override
            public void setIntValue(Object object, int value) {
            }
        };
        Property<Object, Integer> property = compat.toPropertyCompat();
        // assertSame requires the same object to come back, not a wrapper around it.
        assertSame(compat, property);
    }
}
