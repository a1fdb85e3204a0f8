/*
 * Converts between epoch milliseconds and text. The formatX and parseX helpers are aliases of
 * format and parse. Calendar fields and the date-time text use the device's default locale and
 * time zone.
 */
package app.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatDateTime(long millis) {
        // Uses the default date and time styles of the device's locale, so the text differs from
        // device to device.
        return DateFormat.getDateTimeInstance().format(new Date(millis));
    }

    /** Returns the time the text names in the given format, or 0 when it does not parse. */
    public static long parse(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static long parseTime(String text, SimpleDateFormat format) {
        return parse(text, format);
    }

    public static long parseMillis(String text, SimpleDateFormat format) {
        return parse(text, format);
    }

    public static int getCalendarField(long millis, int field) {
        // Calendar.getInstance uses the default time zone. For example, with HOUR_OF_DAY, midnight
        // UTC reads 8 in a UTC+8 zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    /** The weekday of the time, short form in Chinese (the app's language). */
    public static String formatDay(long time) {
        return new SimpleDateFormat("EEE", java.util.Locale.CHINA).format(new Date(time));
    }
}
