/*
 * Checks that ServerTime keeps counting from the time it was last given, using Robolectric's clock
 * advanced by hand.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.cache.KeyValueCache;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {

    @After
    public void backToThisMachinesTime() {
        // ServerTime is a shared singleton, so each test ends by setting it back to this machine's
        // time with a zero second argument.
        ServerTime.INSTANCE.updateServerTime(System.currentTimeMillis(), 0L);
    }

    @Test
    public void correctedTimeRunsOnFromTheServerTime() {
        KeyValueCache.init(RuntimeEnvironment.getApplication());
        ServerTime.INSTANCE.updateServerTime(1_000_000L, 500L);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));

        // The expected value is 1,000,000 plus 500 plus the 2,000 ms the clock moved.
        assertEquals(1_002_500L, ServerTime.INSTANCE.getCorrectedTime());
    }
}
