/*
 * isAvailable returns true on every call and reads no state.
 */
package app.calendar.view;

public class StateChecker {

    public static boolean isAvailable() {
        return true;
    }
}
