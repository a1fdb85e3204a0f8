/*
 * Checks Settings2 values stored through KeyValueCache. setUp initialises the cache for each test.
 * Some tests call init again after a write to act like a restart, showing the value is read back
 * from storage rather than held only in memory.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.KeyValueCache;

@RunWith(RobolectricTestRunner.class)
public class Settings2Test {

    @Before
    public void setUp() {
        KeyValueCache.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void adGateFollowsTheChannelFlagAcrossRestart() {
        // With no flag stored, access is not allowed.
        assertFalse(Settings2.Access.isAllowed());

        // A stored true flag survives the re-init and turns on the ad gate, strict access and
        // news.
        Settings2.TriStateFlag.setFlag(true);
        KeyValueCache.init(RuntimeEnvironment.getApplication());
        assertTrue(Settings2.isAdEnabled());
        assertTrue(Settings2.Access.isStrictlyAllowed());
        assertTrue(Settings2.Access.isNewsEnabled());

        // Setting it false turns both access checks off again, with no restart needed.
        Settings2.TriStateFlag.setFlag(false);
        assertFalse(Settings2.Access.isAllowed());
        assertFalse(Settings2.Access.isStrictlyAllowed());
    }

    @Test
    public void splashTimeoutsAreStoredSecondsWithDefaults() {
        // The defaults read back as 13000 and 10000 milliseconds. Storing 4 reads back as 4000, so
        // the setter takes seconds and the getter returns milliseconds.
        assertEquals(13000L, Settings2.SplashTimeouts.getLoadTimeout());
        assertEquals(10000L, Settings2.SplashTimeouts.getShowTimeout());

        Settings2.SplashTimeouts.setLoadTimeout(4);
        assertEquals(4000L, Settings2.SplashTimeouts.getLoadTimeout());
    }

    @Test
    public void randomChoiceComesFromTheStoredChoicesAfterRestart() {
        Settings2.RandomChoice.setChoices(new String[]{"only"});
        // Clearing the in-memory array makes getChoice rely on the stored one. With a single
        // entry, the random pick can only be "only".
        Settings2.RandomChoice.choices = null;
        KeyValueCache.init(RuntimeEnvironment.getApplication());

        assertEquals("only", Settings2.RandomChoice.getChoice());
    }
}
