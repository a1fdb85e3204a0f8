// Stand-in for the ad SDK: the listener of its banner ad view (the same type as CompactAd.ADListener).
package app.calendar.view;

public class BannerListeners {
    public interface ADListener {
        void onAdShow();

        void onClick();

        void onClose();

        void onError(int code, String msg);

        void onLoaded();
    }
}
