// Stand-in for the ad SDK: SimpleAd.ADListener is NativeListeners.ADListener (inherited member type, one interface).
package app.calendar.view;

public class SimpleAd extends NativeListeners {
}
