/*
 * Checks that AdCache keeps its switches, per-id flags, per-id counters and deep event config
 * list, so that a second instance on the same context reads them back.
 */
package app.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    @Test
    public void keepsSwitchesFlagsAndCountersPerId() {
        Context context = RuntimeEnvironment.getApplication();
        AdCache cache = new AdCache(context);
        // A fresh cache reports the out-of-app scene as disabled and has no config list (null, not
        // empty).
        assertTrue(cache.isDisableOutAppScene());
        assertNull(cache.getDeepEventConfigList());

        cache.setDisableAll(true);
        cache.setSendDeepEvent(5);
        // Two increments for id 3 should read back as 2.
        cache.incrementAdNumber(3);
        cache.incrementAdNumber(3);
        ArrayList<DeepEventConfig> configs = new ArrayList<>();
        configs.add(new DeepEventConfig());
        cache.setDeepEventConfigList(configs);

        // A new instance reads only what was stored, not anything held in the first object.
        AdCache reopened = new AdCache(context);
        assertTrue(reopened.isDisableAll());
        assertTrue(reopened.isSendDeepEvent(5));
        // Only id 5 was marked, so id 6 stays false.
        assertFalse(reopened.isSendDeepEvent(6));
        assertEquals(2, reopened.getAdNumber(3));
        // An id that was never counted reads 0.
        assertEquals(0, reopened.getAdNumber(4));
        assertEquals(1, reopened.getDeepEventConfigList().size());
    }
}
