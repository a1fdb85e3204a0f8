/*
 * Checks one view on demand: isVisible reruns updateVisibility and returns the cached result. The
 * rects and location array are reused across calls, so nothing is allocated per check.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import app.strings.StringDecoder;

import app.ui.DensityUtils;

public class ViewVisibilityChecker extends VisibilityChecker {

    private View view;
    private final Rect visibleRect = new Rect();
    private final Rect globalRect = new Rect();
    private final Rect screenRect = new Rect();
    private final int[] location = new int[2];
    private boolean visible = false;

    public ViewVisibilityChecker(View view) {
        this.view = view;
        screenRect.set(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    }

    @Override
    public boolean isVisible() {
        updateVisibility();
        return visible;
    }

    /**
     * 检查View的可见性
     */
    public void updateVisibility() {
        // Visible only if the view and its ancestors are shown and both its local and global
        // visible rects are non-empty; log lines are skipped when no logger is set.
        if (view.getVisibility() == View.VISIBLE && view.isShown()) {
            if (view.getLocalVisibleRect(visibleRect) && view.getGlobalVisibleRect(globalRect)) {
                view.getLocationOnScreen(location);
                visible = true; // 可见
            } else {
                if (logger != null) logger.logDebug(StringDecoder.decode(""));
                visible = false; // 不可见
            }
        } else {
            visible = false;
            if (logger != null) logger.logDebug(StringDecoder.decode(""));
        }
    }
}
