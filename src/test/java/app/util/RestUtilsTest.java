/*
 * Checks ErrorMapper's mapping of throwables to an ErrorType and message, and ObjectTracker's
 * report on tracked objects.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.List;

import app.location2.ErrorType;

@RunWith(RobolectricTestRunner.class)
public class RestUtilsTest {

    @Test
    public void errorsMapToTheirTypeThroughTheCauseChain() {
        // A socket timeout maps to a network error. A parse error wrapped in a RuntimeException
        // still maps to a parse error, so causes are followed. An unmatched exception keeps its
        // message, and null gives an unknown error.
        assertEquals(ErrorType.NETWORK_ERROR, ErrorMapper.INSTANCE.mapError(new SocketTimeoutException()).getType());
        assertEquals(ErrorType.DATA_PARSE_ERROR, ErrorMapper.INSTANCE.mapError(new RuntimeException(new JsonParseException("bad"))).getType());
        assertEquals("boom", ErrorMapper.INSTANCE.mapError(new IllegalStateException("boom")).getMsg());
        assertEquals(ErrorType.UNKNOWN_ERROR, ErrorMapper.INSTANCE.mapError(null).getType());
    }

    @Test
    public void trackerReportsLiveObjectsOnePerClass() throws Exception {
        // The tracker holds its objects through references made by the given factory, here weak
        // ones.
        ObjectTracker.init(WeakReference::new);
        Object a = "a", b = "b", c = 3;
        ObjectTracker.track(a);
        ObjectTracker.track(b);
        ObjectTracker.track(c);
        // The tracker instance sits in a private static field, reached by reflection so it can be
        // passed to collect.
        Field field = ObjectTracker.class.getDeclaredField("instance");
        field.setAccessible(true);
        List<?> report = ObjectTracker.collect((ObjectTracker) field.get(null));
        // Two strings and one Integer give two entries, one per class.
        assertEquals(2, report.size());
    }
}
