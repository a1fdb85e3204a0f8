// Stand-in for the ad SDK: the listener of its native ad view (the same type as SimpleAd.ADListener).
package app.calendar.view;

public class NativeListeners {
    public interface ADListener {
        void onAdShow();

        void onClick();

        void onClose();

        void onError(int code, String msg);

        void onLoaded();
    }
}
