// Stand-in for the ad SDK: one element ad view; binding shows a placeholder "AD" view and reports onAdShow.
package app.calendar.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ElementAdItemView extends FrameLayout {
    private final String platform;
    private int topColor;
    private ElementAdListeners.ElementAdListenerShow listener;

    public ElementAdItemView(Context context, String platform) {
        super(context);
        this.platform = platform;
    }

    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    public void registerElementAdListener(ElementAdListeners.ElementAdListenerShow listener) {
        this.listener = listener;
    }

    /**
     * adState and data are ignored here; each call swaps in a placeholder and records one show.
     */
    public void bindData(Context context, int adState, ElementAdData data) {
        removeAllViews();
        addView(AdSdk.placeholder(context, 0, 0));
        if (topColor != 0) {
            getChildAt(0).setBackgroundColor(topColor);
        }
        AdSdk.shown("element", platform);
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
