/*
 * Checks DateWindow.isWithin against an 08:00 to 20:00 window, using today's times built by the at
 * helper. 12:30 is inside, 08:00 is outside because the ends are exclusive, and 21:00 is outside.
 */
package date.stamp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateWindowTest {

    /**
     * Only the hour and minute are set; the date, seconds and milliseconds stay as they are at
     * call time.
     */
    private static long at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void timeIsWithinTheExclusiveWindow() {
        // The shared formatter is given the HH:mm pattern before isWithin parses the bounds.
        DateWindow.format.applyPattern("HH:mm");

        assertTrue(DateWindow.isWithin("08:00", "20:00", at(12, 30)));
        assertFalse(DateWindow.isWithin("08:00", "20:00", at(8, 0)));
        assertFalse(DateWindow.isWithin("08:00", "20:00", at(21, 0)));
    }
}
