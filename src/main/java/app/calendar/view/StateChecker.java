package app.calendar.view;

public class StateChecker {

    // Settings2.ModeSetting.isModeAllowed gives the same result whatever this returns
    public static boolean isAvailable() {
        return true;
    }
}
