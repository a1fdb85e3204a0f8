// Stand-in for the ad SDK: the native ad listener under its API name (same shape as AdSdk.NativeAdListener).
package app.calendar.view;

public class NativeAdApi {
    public interface NativeAdListener extends AdSdk.NativeAdListener {
    }
}
