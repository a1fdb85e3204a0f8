/*
 * Shows a loaded banner view inside the given container and hides the container on close. The
 * parent's delegate gets each callback first, through super.
 */
package app.ad.callback;

import android.view.View;
import android.view.ViewGroup;

public class ContainerBannerListener extends DelegatingBannerListener {
    private ViewGroup container;

    public ContainerBannerListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onClosed() {
        super.onClosed();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onLoaded(View view) {
        super.onLoaded(view);
        if (view != null) {
            // Clearing first keeps one ad view in the container across repeated loads; a null view
            // leaves the container unchanged.
            container.removeAllViewsInLayout();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }
}
