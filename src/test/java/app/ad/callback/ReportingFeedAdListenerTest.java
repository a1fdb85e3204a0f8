/*
 * Checks that onFinish reaches the wrapped listener through two wrappers. ReportingFeedAdListener
 * takes two strings and the delegate in its constructor. DelegatingFeedAdListener gets the
 * delegate from setDelegate, which returns the listener so that onFinish can be chained onto it.
 */
package app.ad.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.calendar.view.AdSdk;
import app.calendar.view.FeedAd;

@RunWith(RobolectricTestRunner.class)
public class ReportingFeedAdListenerTest {

    @Test
    public void theFinishReachesTheDelegate() {
        // Every callback appends its own tag, so the final list also shows that onFinish triggered
        // neither onError nor onLoaded.
        List<String> heard = new ArrayList<>();
        AdSdk.FeedAdLoadListener delegate = new AdSdk.FeedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                heard.add("error");
            }

            @Override
            public void onLoaded(List<FeedAd> ads) {
                heard.add("loaded");
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
        new ReportingFeedAdListener("place", "pos", delegate).onFinish();
        new DelegatingFeedAdListener().setDelegate(delegate).onFinish();
        // Idling the main looper runs anything the wrappers posted there before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Two "finish" entries, one per wrapper, in the order the wrappers were called.
        assertEquals(List.of("finish", "finish"), heard);
    }
}
