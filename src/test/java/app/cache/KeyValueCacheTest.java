/*
 * Exercises KeyValueCache's typed put and get methods. One test writes one value of every
 * supported type, closes the cache with exit(), opens it again and reads each value back. The
 * other test reads keys that were never written and checks each getter's default. setUp calls init
 * before every test.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyValueCacheTest {

    @Before
    public void setUp() {
        KeyValueCache.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsEveryTypeAcrossRestart() {
        KeyValueCache.putBoolean("b", true);
        KeyValueCache.putInt("i", 7);
        // 1L << 40 is 1099511627776, which is out of int range, so reading it back proves that the
        // long is not truncated.
        KeyValueCache.putLong("l", 1L << 40);
        KeyValueCache.putFloat("f", 1.5f);
        // 1.5 and 2.25 are exact in binary, which lets the comparisons below use a tolerance of 0.
        KeyValueCache.putDouble("d", 2.25);
        KeyValueCache.putBytes("bytes", new byte[]{1, 2, 3});
        KeyValueCache.putString("s", "text");
        KeyValueCache.putStringSet("set", new HashSet<>(Arrays.asList("a", "b")));
        KeyValueCache.putParcelable("p", new Point(3, 4));
        KeyValueCache.putObject("o", Arrays.asList("x", "y"));

        // exit followed by init stands in for an app restart, so the reads below must return what
        // was stored.
        KeyValueCache.exit();
        KeyValueCache.init(RuntimeEnvironment.getApplication());

        assertTrue(KeyValueCache.getBoolean("b"));
        assertEquals(7, KeyValueCache.getInt("i"));
        assertEquals(1L << 40, KeyValueCache.getLong("l"));
        assertEquals(1.5f, KeyValueCache.getFloat("f"), 0f);
        assertEquals(2.25, KeyValueCache.getDouble("d"), 0.0);
        assertArrayEquals(new byte[]{1, 2, 3}, KeyValueCache.getBytes("bytes"));
        assertEquals("text", KeyValueCache.getString("s"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), KeyValueCache.getStringSet("set"));
        // Reading a parcelable needs its class, here Point.class.
        assertEquals(new Point(3, 4), KeyValueCache.getParcelable("p", Point.class));
        // getObject is generic, and the assignment target picks its return type.
        List<String> list = KeyValueCache.getObject("o");
        assertEquals(Arrays.asList("x", "y"), list);
    }

    @Test
    public void defaultsWhenNothingStored() {
        assertFalse(KeyValueCache.getBoolean("none"));
        assertTrue(KeyValueCache.getBooleanOr("none", true));
        assertEquals(0, KeyValueCache.getInt("none"));
        assertEquals(-1L, KeyValueCache.getLongOr("none", -1L));
        // The string getter's default is an empty string, not null.
        assertEquals("", KeyValueCache.getString("none"));
        // The byte array, string set and parcelable getters return null for a missing key.
        assertNull(KeyValueCache.getBytes("none"));
        assertNull(KeyValueCache.getStringSet("none"));
        assertNull(KeyValueCache.getParcelable("none", Point.class));
        // The getXxxOr variants return the caller's default for a missing key.
        assertEquals("dflt", KeyValueCache.getObjectOr("none", "dflt"));
    }
}
