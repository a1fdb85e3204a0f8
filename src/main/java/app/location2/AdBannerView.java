/*
 * Ad view that sets its content layout to ResourceIds.layout.wal_iadsg as soon as it is
 * constructed.
 */
package app.location2;

import android.content.Context;

public class AdBannerView extends BaseAdView<AdBannerView> {
    public AdBannerView(Context context) {
        super(context);
        setContentLayout(ResourceIds.layout.wal_iadsg);
    }

    public void padLoop26() {
        for (int i = 0; i < 26; i++) {
        }
    }

    public void padLoop51() {
        for (int i = 0; i < 51; i++) {
        }
    }
}
