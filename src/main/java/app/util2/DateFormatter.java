/*
 * Formats dates with one cached SimpleDateFormat per pattern and offers a few string and number
 * checks through a singleton. format holds the class lock while it fetches or creates the
 * formatter and uses it, because neither the HashMap cache nor SimpleDateFormat can be shared
 * between threads without locking.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.ObjectsCompat;

import app.strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DateFormatter {
    public final static DateFormatter instance = new DateFormatter();

    /**
     * Grows by one entry per distinct pattern and is never cleared; getFormatter touches it
     * without a lock of its own, so it must only be reached from inside format.
     */
    private static Map<String, SimpleDateFormat> formatters = new HashMap<>();

    private DateFormatter () {
    }

    public static String format (Date date, String pattern) {
        synchronized (DateFormatter.class) {
            SimpleDateFormat formatter = DateFormatter.getFormatter(pattern);

            return formatter.format(date);
        }
    }

    private static SimpleDateFormat getFormatter (String pattern) {
        try {
            if (DateFormatter.formatters.containsKey(pattern)) {
                return DateFormatter.formatters.get(pattern);
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), e.getMessage());
        }

        // The default locale is read only when a pattern is first seen, so a later locale change
        // does not affect formatters already cached.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            DateFormatter.formatters.put(pattern, formatter);
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), e.getMessage());
        }

        return formatter;
    }

    @NotNull
    public final String join (@Nullable String a, @Nullable String b) {
        // Null or empty input, or either value equal to a decoded marker, yields a decoded
        // fallback instead of a joined string.
        if (a == null || TextUtils.isEmpty(a) || b == null || TextUtils.isEmpty(b)
                || TextUtils.equals(StringDecoder.decode(""), a) || TextUtils.equals(StringDecoder.decode(""), b)) {
            return StringDecoder.decode("");
        }

        if (a.contains(StringDecoder.decode("")) || b.contains(StringDecoder.decode(""))) {
            return a;
        }

        // Equal inputs are not joined twice: joining a text with itself returns it once.
        if (ObjectsCompat.equals(a, b)) {
            return a;
        }

        return a + StringDecoder.decode("") + b;
    }

    public final boolean hasLowBit (int n) {
        // Example: 7 and -3 both give true, since negative odd ints also have the low bit set in
        // two's complement.
        return ((n) & 1) == 1;
    }

    public final boolean isModeOne (int n) {
        return n == 1;
    }

    public final boolean isModeTwo (int n) {
        return n == 2;
    }
}
