/*
 * Checks that AppHolder's lifecycle counter reports the app as in the background after the
 * sequence of a translucent screen opening and closing and then the user going home. The private
 * static counter is read by reflection and driven with null activities.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void homeAfterATranslucentScreenClosedIsBackground() {
        // The counter is private, so reflection is needed to fetch it.
        Application.ActivityLifecycleCallbacks counter = ReflectionHelpers.getStaticField(AppHolder.class, "activityCounter");
        counter.onActivityStarted(null); // the screen
        counter.onActivityResumed(null);
        counter.onActivityPaused(null);  // a translucent screen opens over it
        counter.onActivityStarted(null);
        counter.onActivityResumed(null);
        counter.onActivityPaused(null);  // and closes
        // The screen underneath was never stopped, so it only resumes.
        counter.onActivityResumed(null);
        // This stop belongs to the translucent screen.
        counter.onActivityStopped(null);
        counter.onActivityPaused(null);  // home
        counter.onActivityStopped(null);
        // Two starts and two stops leave nothing started, which the test requires to read as
        // background.
        assertTrue(AppHolder.isBackground());
    }
}
