/*
 * Shows a list of element ads as separate item views in place of the single image view, each
 * forwarding its show, click, close and error events to this view's listener. renderElements
 * builds, configures and binds one item view per element, then lays them all out once. initAdState
 * adds a fresh helper after the base setup, and getViewId picks the layout.
 */
package app.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ElementAdView extends BaseElementAdView {
    public ElementAdHelper helper;
    public int topColor = 0;

    @Override
    public void renderElements(final Context context) {
        if (this.imageView != null) {
            // The single image view takes no space while element views are shown.
            this.imageView.setVisibility(View.GONE);
        }
        for (ElementAdData elementAd : this.elementAds) {
            // Each item copies contentView's layout params; topColor is applied only when non-zero
            // and only at creation, so setTopColor affects items built by later renderElements
            // calls.
            final ElementAdItemView elementView = new ElementAdItemView(context, elementAd.getPlatform());
            elementView.setLayoutParams(this.contentView.getLayoutParams());
            if (this.topColor != 0) {
                elementView.setTopColor(this.topColor);
            }
            // Forward each element's events to this view's listener
            elementView.registerElementAdListener(new ElementAdListeners.ElementAdListenerShow() {

                public void onAdShow() {
                    // adListener is read when the event fires, not when the callback is
                    // registered, so a listener set after rendering still gets events and a null
                    // one drops them.
                    if (ElementAdView.this.adListener != null) {
                        ElementAdView.this.adListener.onAdShow();
                    }
                }

                public void onClick() {
                    if (ElementAdView.this.adListener != null) {
                        ElementAdView.this.adListener.onClick();
                    }
                }

                public void onClose() {
                    if (ElementAdView.this.adListener != null) {
                        ElementAdView.this.adListener.onClose();
                    }
                }

                public void onError(int code, String msg) {
                    if (ElementAdView.this.adListener != null) {
                        ElementAdView.this.adListener.onError(code, msg);
                    }
                }
            });
            // The item is added and its callback registered before bindData, so events raised
            // while binding already reach adListener; layoutElements runs after the loop so it
            // sees every item.
            elementViews.add(elementView);
            elementView.bindData(context, adState, elementAd);
        }
        layoutElements();
    }

    @Override
    public void initAdState(Context context) {
        super.initAdState(context);
        helper = new ElementAdHelper();
    }

    @Override
    public int getViewId() {
        return ResourceIds.layout.elementAdLayoutC;
    }

    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    public ElementAdView(Context context) {
        super(context);
    }

    public ElementAdView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ElementAdView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
