// Stand-in for the ad SDK: the listener of one element ad view.
package app.calendar.view;

public class ElementAdListeners {
    public interface ElementAdListenerShow {
        void onAdShow();

        void onClick();

        void onClose();

        void onError(int code, String msg);
    }
}
