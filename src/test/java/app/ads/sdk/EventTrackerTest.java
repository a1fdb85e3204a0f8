package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache.KeyValueCache;
import app.calendar.view.EventReporter;
import app.core.AppHolder;
import app.prefs.Settings2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventTrackerTest {

    @Test
    public void reportCarriesTheAbIndexAndCutsValuesTo50() {
        AppHolder.application = RuntimeEnvironment.getApplication(); // as WeatherApplication does
        KeyValueCache.init(RuntimeEnvironment.getApplication());
        Settings2.RandomChoice.setChoiceIndex(2);
        String longValue = "0123456789012345678901234567890123456789012345678901234567890123";

        EventTracker.reportWithKeyValue(610001, "city", longValue);
        shadowOf(Looper.getMainLooper()).idle();

        EventReporter.Event event = EventReporter.EVENTS.get(EventReporter.EVENTS.size() - 1);
        assertEquals(610001, event.code);
        assertEquals(longValue.substring(0, 50), event.params.get("city"));
        // the A/B parameter's name is a blank of the code
        assertEquals("2", event.params.get(""));
    }
}
