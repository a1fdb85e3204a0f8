// Stand-in for the "hope" base SDK: start-up calls only, nothing to start on this host; it keeps
// the app's logger of the suite's events.
package app.calendar.view;

import android.app.Application;
import android.content.Context;

import app.sdk.bridge.EventLogger;

public class BaseSdk {
    private static EventLogger eventLogger;

    public static void setEventLogger(EventLogger logger) {
        eventLogger = logger;
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    public static void init(Application application) {
    }

    public static void initInHopeSDK(Application application, BaseSdkOptions options) {
    }

    public static void initInMainActivity(Context context) {
    }
}
