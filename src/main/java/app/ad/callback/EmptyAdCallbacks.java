/*
 * Implements every compact-ad callback as a no-op, so it can be passed where a listener is
 * required or subclassed to override only some calls.
 */
package app.ad.callback;

import app.calendar.view.CompactAd;

public class EmptyAdCallbacks implements CompactAd.ADListener {

    @Override
    public void onAdShow() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onLoaded() {

    }

}
