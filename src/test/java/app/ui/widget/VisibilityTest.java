/*
 * Checks two widget helpers. ViewVisibilityChecker is tried on a view attached and laid out inside
 * an activity. PeriodicTrigger's ticking is tried with a real wait on the test thread.
 */
package app.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VisibilityTest {

    @Test
    public void viewCheckerSeesAShownViewAndNotAGoneOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        ViewVisibilityChecker checker = new ViewVisibilityChecker(view);
        // Measuring and laying out gives the 100 by 100 child a real size inside a 300 by 300
        // root, which the first check relies on.
        root.measure(0, 0);
        root.layout(0, 0, 300, 300);
        assertTrue(checker.isVisible());
        // Setting GONE alone must turn the checker's answer to not visible.
        view.setVisibility(View.GONE);
        assertFalse(checker.isVisible());
    }

    @Test
    public void triggerTicksUntilStopped() throws InterruptedException {
        // The latch opens after two ticks. The test waits at most 3 seconds for them, then stops
        // the trigger and checks it no longer runs.
        CountDownLatch ticks = new CountDownLatch(2);
        PeriodicTrigger trigger = new PeriodicTrigger(ticks::countDown);
        trigger.start();
        assertTrue(ticks.await(3, TimeUnit.SECONDS));
        trigger.stop();
        assertFalse(trigger.isRunning());
    }
}
