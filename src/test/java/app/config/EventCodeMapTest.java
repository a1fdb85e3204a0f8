package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.calendar.view.EventReporter;
import app.core.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventCodeMapTest {

    @Test
    public void sdkCodeIsReportedAsTheAppCodeAndUnknownIsDropped() {
        AppHolder.application = RuntimeEnvironment.getApplication(); // as WeatherApplication does
        EventCodeMap map = new EventCodeMap();
        int before = EventReporter.EVENTS.size();

        map.logEvent(RuntimeEnvironment.getApplication(), 100216, 0, null);
        map.logEvent(RuntimeEnvironment.getApplication(), 100500, 0, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, EventReporter.EVENTS.size());
        assertEquals(620516, EventReporter.EVENTS.get(before).code);
    }
}
