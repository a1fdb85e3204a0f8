/*
 * Builds a ScrollView that holds a 1500 px spacer and a FixFeedViewAtLinerLayout, and runs three
 * checks. The feed's height becomes the root height less the action bar and the status bar. A
 * touch on the feed scrolls the root to its bottom. The feed's scroll-to-top view brings the root
 * back to 0.
 */
package com.weather.app.ui.homeweather.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixFeedViewTest {

    @Test
    public void feedFillsTheRootLessTheBarsAndScrollsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollView root = new ScrollView(activity);
        // With smooth scrolling off, scrollTo and scrollBy land at once, so a single looper idle
        // is enough before reading getScrollY.
        root.setSmoothScrollingEnabled(false);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(new View(activity), new LinearLayout.LayoutParams(-1, 1500));
        FixFeedViewAtLinerLayout feed = new FixFeedViewAtLinerLayout(activity);
        // The 10 px height asked for here does not hold: the assertion below expects the feed to
        // take the root height less the bars.
        column.addView(feed, new LinearLayout.LayoutParams(-1, 10));
        root.addView(column);
        activity.setContentView(root);
        // Idling the main looper runs the layout that setContentView set off, so heights can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        int bars = activity.getResources().getDimensionPixelSize(R.dimen.height_actionbar) + lib.common.utils.StatusBarUtils.getStatusBarHeight();
        assertEquals(root.getHeight() - bars, feed.getHeight());

        long now = SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A ScrollView can scroll at most its child's height minus its own height, so this value
        // means the root is scrolled to the bottom.
        assertEquals(column.getHeight() - root.getHeight(), root.getScrollY());

        feed.findViewById(R.id.view_ScrollToTop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, root.getScrollY());
    }
}
