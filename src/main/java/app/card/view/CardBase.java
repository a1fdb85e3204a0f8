/*
 * Contract for a push card. In the subclasses here, shouldShow decides and may prepare data,
 * createView builds under a parent, and onShown records the display.
 */
package app.card.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CardBase {

    public abstract void onShown();
    public abstract View createView(LayoutInflater inflater, ViewGroup parent);
    public abstract boolean shouldShow();
}
