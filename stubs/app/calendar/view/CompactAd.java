// Stand-in for the ad SDK: CompactAd.ADListener is BannerListeners.ADListener (inherited member type, one interface).
package app.calendar.view;

public class CompactAd extends BannerListeners {
}
