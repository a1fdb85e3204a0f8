/*
 * Checks DateFormatter.format against a calendar set in local time. The pattern zero-pads, so day
 * 5 becomes "05" and 7:08 becomes "07:08".
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateFormatterTest {

    @Test
    public void formatsWithThePattern() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 7, 8);
        assertEquals("2024-03-05 07:08", DateFormatter.format(day.getTime(), "yyyy-MM-dd HH:mm"));
        assertEquals("05", DateFormatter.format(day.getTime(), "dd"));
    }
}
