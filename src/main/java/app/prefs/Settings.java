/*
 * Keeps boolean switches in KeyValueCache. toggle writes under the Horoscope key, which passes
 * through StringDecoder once when the class loads.
 */
package app.prefs;

import app.cache.KeyValueCache;
import app.strings.StringDecoder;

/**
 * Switches kept in the key-value store (the one ClickLimitListener turns on).
 */
public final class Settings {

    public static final class Horoscope {

        public static final String KEY = StringDecoder.decode(
                ""
        );

        public static void toggle(boolean enabled) {
            KeyValueCache.putBoolean(
                    KEY,
                    enabled
            );
        }
    }
}
