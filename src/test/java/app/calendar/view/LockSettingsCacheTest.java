/*
 * Checks that LockSettingsCache stores the order, the unlock ad types and the interval, so that a
 * new instance on the same context reads them back.
 */
package app.calendar.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsCacheTest {

    @Test
    public void keepsOrderAndUnlockTypesAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        LockSettingsCache cache = new LockSettingsCache(context);
        // A fresh cache has a null order but an empty, non-null type array.
        assertNull(cache.getOrder());
        assertEquals(0, cache.getUlAdTypes().length);

        // [2, 1] is not sorted, so reading it back unchanged shows that the list order is kept.
        cache.setOrder(Arrays.asList(2, 1));
        cache.setUlAdTypes(new int[]{4, 7});
        cache.setIntervalTime(60_000L);

        // A second instance sees only the stored values.
        LockSettingsCache reopened = new LockSettingsCache(context);
        assertEquals(Arrays.asList(2, 1), reopened.getOrder());
        assertArrayEquals(new int[]{4, 7}, reopened.getUlAdTypes());
        assertEquals(60_000L, reopened.getIntervalTime());
    }
}
