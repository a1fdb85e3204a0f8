/*
 * Static state and helpers shared across the calendar views: a public event map, the lunar
 * festival set, and a builder for tracking parameters.
 */
package app.calendar.view;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CalendarUtil {
    /** Events by their place code. */
    public static HashMap<String, CalendarEvent> eventMap = new HashMap<>();

    private static final Set<String> lunarFestivals = new HashSet<>();

    public static Collection<String> getLunarFestivals() {
        // Returns the set itself, not a copy, so every caller sees one shared set.
        return lunarFestivals;
    }

    public static HashMap<String, String> buildTrackParams(CalendarEvent event, String place) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", event.id);
        params.put("place", place);
        return params;
    }
}
