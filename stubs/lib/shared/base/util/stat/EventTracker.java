// Stand-in for the SDK suite's event tracker: hands each event to the EventLogger that the
// Application gave the SDK suite (BaseSdk.setEventLogger); with none given the event is dropped.
package lib.shared.base.util.stat;

import android.content.Context;

import java.util.HashMap;

import app.calendar.view.BaseSdk;
import app.sdk.bridge.EventLogger;

public class EventTracker {
    public static void track(Context context, int eventCode) {
        track(context, eventCode, null);
    }

    public static void track(Context context, int eventCode, HashMap<String, String> params) {
        EventLogger logger = BaseSdk.getEventLogger();
        if (logger != null) {
            logger.logEvent(context, eventCode, 0, params);
        }
    }
}
