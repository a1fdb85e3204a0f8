/*
 * Static helpers that test a view's on-screen visibility, plus a VisibilityChecker whose isVisible
 * returns false.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import app.ui.DensityUtils;

public class ScreenVisibilityChecker extends VisibilityChecker {

    /**
     * The context must be an Activity or the cast throws. The view's window y plus extraHeight
     * converted from dp is stored as its tag. The result comes from getLocalVisibleRect, which
     * overwrites the screen-sized rect.
     */
    public static boolean isVisibleInScreen(Context context, View view, int extraHeight) {
        Rect visibleRect = new Rect();
        Point point = new Point();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        visibleRect.set(0, 0, point.x, point.y);
        int viewTop = 0;
        viewTop += DensityUtils.dpToPx(extraHeight);
        int[] locationArr = new int[2];
        view.getLocationInWindow(locationArr);
        locationArr[1] += viewTop;
        view.setTag(locationArr[1]);
        if (view.getLocalVisibleRect(visibleRect)) {
            return true;
        }
        return false;
    }

    /**
     * True when the visible part begins at the view's own top edge, meaning the top is not
     * clipped.
     */
    public static boolean isTopVisible(View view) {
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        return r.top == 0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
