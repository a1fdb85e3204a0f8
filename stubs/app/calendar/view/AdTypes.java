// Stand-in for the ad SDK: its ad type markers (only the native one is used).
package app.calendar.view;

public class AdTypes {
    public static class Native {
    }
}
