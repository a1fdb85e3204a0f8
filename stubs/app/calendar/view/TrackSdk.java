// Stand-in for the "hope" track SDK: start-up calls only (events go to EventReporter).
package app.calendar.view;

public class TrackSdk {
    public static void setDebug(boolean debug) {
    }

    public static void init(String connectionUrl) {
    }
}
