/*
 * getParentView returns null when the parent is not a View, as for a window's root view.
 * setVisible hides with GONE, so the view also gives up its layout space.
 */
package app.util;

import android.view.View;
import android.view.ViewParent;

public class ViewUtils {

    public static View getParentView(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Lets the view take the window insets (system bars) as padding. */
    public static void applyWindowInsets(View view, boolean apply) {
        view.setFitsSystemWindows(apply);
    }
}
