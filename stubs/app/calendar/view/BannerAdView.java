// Stand-in for the ad SDK's banner ad view: shows a placeholder "AD" view once its listener is set.
package app.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/** Once its listener is set it loads, on the main looper, a placeholder into itself (or answers onError). */
public class BannerAdView extends FrameLayout {
    private String adCode;

    public BannerAdView(Context context) {
        super(context);
    }

    public void init(Activity activity, String adCode) {
        this.adCode = adCode;
    }

    public void setListener(BannerListeners.ADListener listener) {
        AdSdk.answer(listener::onError, () -> {
            removeAllViews();
            addView(AdSdk.placeholder(getContext(), 0, 0));
            listener.onLoaded();
            AdSdk.shown("bannerView", adCode);
            listener.onAdShow();
        });
    }
}
