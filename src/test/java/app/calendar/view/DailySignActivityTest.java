/*
 * Runs DailySignActivity under Robolectric. The first test runs under a plain Application so the
 * app's own startup is skipped, and sets AppHolder.application by hand. It checks the prize
 * dialog, the throttle on repeated signing, and the route that the prize button opens. The second
 * test switches to WeatherApplication to check that opening and signing report the expected
 * analytics codes.
 */
package app.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppHolder;
import app.location2.WeatherApplication;
import lib.shared.base.config.Routes;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailySignActivityTest {

    @Test
    public void signShowsThePrizeOnceInsideTheThrottleAndThePrizeOpensItsRoute() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        DailySignActivity activity = Robolectric.buildActivity(DailySignActivity.class).setup().get();

        // The first sign tap should open a PrizeDialog, picked up as the latest dialog Robolectric
        // saw.
        activity.findViewById(R.id.signButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrizeDialog);
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        // A second tap soon after is inside the throttle, so the dismissed dialog must not come
        // back.
        activity.findViewById(R.id.signButton).performClick();
        assertFalse(dialog.isShowing());

        // The dialog is reopened by hand only so that its prize button can be tapped.
        dialog.show();
        dialog.findViewById(R.id.prizeButton).performClick();
        // Router records every navigation in a static list, so the newest entry belongs to this
        // tap.
        Router last = Router.navigations.get(Router.navigations.size() - 1);
        assertEquals(Routes.PRIZE_ROUTE, last.path);
        // The extras must carry a SignResult under the key "unsigned".
        assertTrue(last.extras.getSerializable("unsigned") instanceof SignResult);
        // Tapping the prize button also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(application = WeatherApplication.class)
    public void openingAndSigningReachTheAnalyticsAsTheAppsCodes() {
        // EVENTS is shared across tests, so only entries added after this count are inspected.
        int before = EventReporter.EVENTS.size();
        DailySignActivity activity = Robolectric.buildActivity(DailySignActivity.class).setup().get();
        activity.findViewById(R.id.signButton).performClick();
        // Reports may be posted, so the main looper is idled before EVENTS is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> codes = new ArrayList<>();
        for (EventReporter.Event event : EventReporter.EVENTS.subList(before, EventReporter.EVENTS.size())) {
            codes.add(event.code);
        }
        // containsAll ignores order and any extra events, and the message lists the codes that did
        // arrive if the check fails.
        assertTrue(codes.toString(), codes.containsAll(List.of(620536, 620537)));
    }
}
