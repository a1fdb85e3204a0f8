/*
 * Ad holder for the native ad type that also keeps a reference to the view holding the ad.
 */
package app.calendar.view;

import android.view.View;

public class NativeAdContainer extends AdHolder<AdTypes.Native> {
    public View container;

    public void setContainer(View view) {
        this.container = view;
    }

    public View getContainer() {
        return this.container;
    }
}
