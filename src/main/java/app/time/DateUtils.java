package app.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String format(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    public static long parse(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String formatDateTime(long time) {
        return format(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** Returns the time the text names in the given format, or 0 when it does not parse. */
    public static long parseTime(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static long parseMillis(String text, SimpleDateFormat format) {
        return parseTime(text, format);
    }
}
