// Stand-in for the ad SDK: the listener of its ad widget (same shape as NativeListeners.ADListener).
package app.calendar.view;

public class AdWidget {
    public interface ADListener extends NativeListeners.ADListener {
    }
}
