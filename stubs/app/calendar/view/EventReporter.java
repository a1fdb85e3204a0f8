// Stand-in for the analytics SDK: keeps the events it is given in memory and prints them to the log.
package app.calendar.view;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventReporter {
    /** The events given, oldest first. */
    public static final List<Event> EVENTS = new ArrayList<>();

    public static void logEvent(Context context, int eventId, long timeStamp, HashMap<String, String> params) {
        Event event = new Event(eventId, timeStamp, params == null ? new HashMap<>() : new HashMap<>(params));
        EVENTS.add(event);
        Log.i("EventReporter", event.toString());
    }

    public static final class Event {
        public final int code;
        public final long time;
        public final Map<String, String> params;

        Event(int code, long time, Map<String, String> params) {
            this.code = code;
            this.time = time;
            this.params = params;
        }

        @Override
        public String toString() {
            return "event " + code + " at " + time + " " + params;
        }
    }
}
