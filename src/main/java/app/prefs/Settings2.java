/*
 * Stores and reads app settings through KeyValueCache, with each nested type owning one or more
 * string keys produced by StringDecoder and falling back to a default when a key holds no value.
 * Access combines TriStateFlag and ModeSetting into the gates behind isAdEnabled, so a channel
 * flag that was never written reads as off. SplashTimeouts and DurationSetting take seconds when
 * storing and return milliseconds. FlagGroup, ModeSetting and TriStateFlag store booleans as the
 * ints 0, 1 and 2 so that "never written" stays distinct from false. DailyCounter keeps an
 * interval count and a daily count that reset when their configuration or the calendar day
 * changes.
 */
package app.prefs;

import app.cache.KeyValueCache;
import app.calendar.view.StateChecker;
import app.strings.StringDecoder;

public interface Settings2 {

    /**
     * Fields declared in an interface are implicitly static and final, so this is a compile-time
     * constant that stays false.
     */
    public boolean ENABLED = false;

    /**
     * Delegates to Access.isAllowed, so the result depends only on the TriStateFlag and not on
     * ModeSetting.
     */
    public static boolean isAdEnabled() {
        return Access.isAllowed();
    }

    // Ad and news gates over what the config fetch stores
    public static final class Access {

        // The channel flag the config turned on
        public static boolean isAllowed() {
            // True only when the stored value is FLAG_ON; an unset key and FLAG_OFF both give
            // false.
            return TriStateFlag.isFlagSet();
        }

        // The channel flag and the view display mode
        public static boolean isStrictlyAllowed() {
            // The && short-circuits, so ModeSetting, and through it StateChecker, is consulted
            // only when the channel flag is already on.
            return isAllowed() && ModeSetting.isModeAllowed();
        }

        /**
         * Uses the same gate as isAllowed, so turning the channel flag on or off affects ads and
         * news together.
         */
        public static boolean isNewsEnabled() {
            return isAllowed();
        }
    }

    public static final class SplashTimeouts {

        /**
         * Each key string is built by StringDecoder when the class initialises, and a getter and
         * its setter must use the same key for a value to round-trip.
         */
        public static final String LOAD_TIMEOUT_KEY = StringDecoder.decode(
                ""
        );

        public static final String SHOW_TIMEOUT_KEY = StringDecoder.decode(
                ""
        );

        /**
         * Both defaults are in seconds and apply only when nothing is stored; with an empty cache,
         * getLoadTimeout returns 13000 and getShowTimeout returns 10000.
         */
        public static final int DEFAULT_LOAD_SECONDS = 13;
        public static final int DEFAULT_SHOW_SECONDS = 10;

        public static long getLoadTimeout() {
            long seconds = KeyValueCache.getLongOr(
                    LOAD_TIMEOUT_KEY,
                    DEFAULT_LOAD_SECONDS
            );

            // Because seconds is a long, the multiplication is done in long arithmetic; a stored
            // 30 returns 30000 ms.
            return 1000 * seconds;
        }

        public static long getShowTimeout() {
            long seconds = KeyValueCache.getLongOr(
                    SHOW_TIMEOUT_KEY,
                    DEFAULT_SHOW_SECONDS
            );

            return 1000 * seconds;
        }

        /**
         * Takes seconds, not milliseconds, because the getter multiplies by 1000; passing 5000
         * would make getLoadTimeout return 5000000.
         */
        public static void setLoadTimeout(long seconds) {
            KeyValueCache.putLong(
                    LOAD_TIMEOUT_KEY,
                    seconds
            );
        }

        /**
         * Also in seconds; a stored 8 makes getShowTimeout return 8000.
         */
        public static void setShowTimeout(long seconds) {
            KeyValueCache.putLong(
                    SHOW_TIMEOUT_KEY,
                    seconds
            );
        }
    }

    /**
     * Boolean setting that defaults to false when its key holds no value, unlike BooleanSetting
     * below, which defaults to true.
     */
    public static final class SimpleBooleanSetting {

        public static final String KEY = StringDecoder.decode(
                ""
        );

        /**
         * Returns the same value as readEnabled, since both read the key with false as the
         * fallback.
         */
        public static boolean isEnabledSetting() {
            return readEnabled();
        }

        public static boolean readEnabled() {
            return KeyValueCache.getBooleanOr(
                    KEY,
                    false
            );
        }

        public static void setEnabledSetting(boolean enabled) {
            KeyValueCache.putBoolean(
                    KEY,
                    enabled
            );
        }
    }

    /**
     * Stores a duration in seconds and returns it in milliseconds, falling back to 5 seconds.
     */
    public static final class DurationSetting {

        public static final String KEY = StringDecoder.decode(
                ""
        );

        public static long getDurationMillis() {
            long seconds = KeyValueCache.getLongOr(
                    KEY,
                    5
            );

            // With nothing stored, the default 5 gives 5000 ms; a stored 12 gives 12000 ms.
            return 1000 * seconds;
        }

        public static void setDurationSeconds(long seconds) {
            KeyValueCache.putLong(
                    KEY,
                    seconds
            );
        }
    }

    /**
     * Keeps an array of strings both in the choices field and in the cache, and returns one
     * element chosen at random.
     */
    public static final class RandomChoice {

        public static final String CHOICES_KEY = StringDecoder.decode(
                ""
        );

        public static final String INDEX_KEY = StringDecoder.decode(
                ""
        );

        public static final int INDEX_ZERO = 0;
        public static final int INDEX_ONE = 1;
        public static final int INDEX_TWO = 2;

        /**
         * In-memory copy of the array; null means it has not been loaded yet, and getChoice then
         * fills it from the cache.
         */
        public static String[] choices;

        // Returns a random element, or "" when the array is null or empty
        private static String pickRandom(String[] arr) {
            // This empty result is returned when arr is null or when the indexing below throws.
            String result = "";

            if (arr != null) {
                try {
                    // Math.random() lies in [0, 1), so the index lies in 0 to length - 1. With
                    // length 3 and a random value of 0.7, the index is 2. For an empty array the
                    // index is 0, and accessing it throws, so result stays empty.
                    int randomIndex = (int) (Math.random() * arr.length);
                    result = arr[randomIndex];
                } catch (Exception e) {
                }
            }

            return result;
        }

        public static int getChoiceIndex() {
            // Uses getInt without a fallback, unlike the getIntOr calls elsewhere, so the value
            // for a missing key is whatever KeyValueCache returns.
            return KeyValueCache.getInt(INDEX_KEY);
        }

        public static final String getChoice() {
            // The field is read once into a local so that both branches pick from the same array
            // reference.
            String[] selected = choices;

            if (null == selected) {
                // Lazy load: if the cache yields null, the field stays null and the next call asks
                // the cache again. A stored object that is not a String[] makes the cast throw
                // ClassCastException.
                choices = (String[]) KeyValueCache.getObject(CHOICES_KEY);
                selected = choices;
                return pickRandom(selected);
            } else {
                return pickRandom(selected);
            }
        }

        /**
         * Stores the index independently of the choices array, and nothing here checks it against
         * the array's length.
         */
        public static void setChoiceIndex(int idx) {
            KeyValueCache.putInt(
                    INDEX_KEY,
                    idx
            );
        }

        public static final void setChoices(String[] newChoices) {
            // The field is set before the cache write, so getChoice sees the new array at once
            // without reading the cache. Passing null clears the field, and the next getChoice
            // then reloads from the cache.
            choices = newChoices;
            KeyValueCache.putObject(
                    CHOICES_KEY,
                    newChoices
            );
        }
    }

    /**
     * Three flags, where a master flag gates the first and second flags. Each flag is stored as 0,
     * 1 or 2 so that an unset flag falls back to its own default.
     */
    public static final class FlagGroup {

        public static final String MASTER_KEY = StringDecoder.decode(
                ""
        );

        public static final String FIRST_KEY = StringDecoder.decode(
                ""
        );

        public static final String SECOND_KEY = StringDecoder.decode(
                ""
        );

        public static final int FLAG_UNSET = 0;
        public static final int FLAG_ON = 1;
        public static final int FLAG_OFF = 2;

        private static boolean readFlag(String key, boolean defaultValue) {
            // A missing key reads as FLAG_UNSET, which maps to the caller's defaultValue.
            int stored = KeyValueCache.getIntOr(
                    key,
                    FLAG_UNSET
            );

            boolean result;

            // Only 0 uses the default and only 1 gives true; FLAG_OFF and any other stored number
            // give false.
            if (stored == FLAG_UNSET) {
                result = defaultValue;
            } else if (stored == FLAG_ON) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        public static boolean isFirstEnabled() {
            // The first flag defaults to on but still reads false when the master is off; for
            // example, first unset with master stored as FLAG_OFF gives false.
            return readFlag(FIRST_KEY, true) && isMasterEnabled();
        }

        public static boolean isSecondEnabled() {
            // The second flag defaults to off, so it is true only after setSecond(true), and then
            // only while the master is not off.
            return readFlag(SECOND_KEY, false) && isMasterEnabled();
        }

        public static boolean isMasterEnabled() {
            // The master defaults to on when it has never been written.
            return readFlag(MASTER_KEY, true);
        }

        private static void writeFlag(String key, boolean enabled) {
            // A write stores only FLAG_ON or FLAG_OFF, never FLAG_UNSET, so after the first write
            // the per-flag default no longer applies to that key.
            int value = enabled ? FLAG_ON : FLAG_OFF;

            KeyValueCache.putInt(
                    key,
                    value
            );
        }

        public static void setFirst(boolean enabled) {
            writeFlag(FIRST_KEY, enabled);
        }

        public static void setSecond(boolean enabled) {
            writeFlag(SECOND_KEY, enabled);
        }

        /**
         * Turning the master off makes isFirstEnabled and isSecondEnabled return false without
         * changing their stored values, so turning it back on restores them.
         */
        public static void setMaster(boolean enabled) {
            writeFlag(MASTER_KEY, enabled);
        }
    }

    /**
     * Boolean setting that reads as true until false is stored.
     */
    public static final class BooleanSetting {

        public static final String KEY = StringDecoder.decode(
                ""
        );

        public static boolean isEnabled() {
            return KeyValueCache.getBooleanOr(
                    KEY,
                    true
            );
        }

        public static void setEnabled(boolean enabled) {
            KeyValueCache.putBoolean(
                    KEY,
                    enabled
            );
        }
    }

    /**
     * Tracks an interval count and a daily count, plus the start of the day on which they were
     * last reset. saveCounts stores the interval and the day limit, and zeroes both counts when
     * either setting changes or the day has turned.
     */
    public static final class DailyCounter {

        private static final String INTERVAL_KEY = StringDecoder.decode(
                ""
        );

        private static final String DAY_LIMIT_KEY = StringDecoder.decode(
                ""
        );

        private static final String COUNT_KEY = StringDecoder.decode(
                ""
        );

        private static final String DAILY_COUNT_KEY = StringDecoder.decode(
                ""
        );

        private static final String STORED_TIME_KEY = StringDecoder.decode(
                ""
        );

        /**
         * The running count that isWithinLimit checks against the interval; only incrementCount
         * raises it.
         */
        private final static int readCount() {
            return KeyValueCache.getIntOr(COUNT_KEY, 0);
        }

        /**
         * This class only sets the daily count back to 0 on reset; other values arrive through
         * saveDailyCount.
         */
        public final static int getDailyCount() {
            return KeyValueCache.getIntOr(DAILY_COUNT_KEY, 0);
        }

        /**
         * The default 0 makes isWithinLimit return true on every call.
         */
        public final static int getInterval() {
            return KeyValueCache.getIntOr(INTERVAL_KEY, 0);
        }

        /**
         * With nothing stored, the limit and the daily count are both 0, so isLimitReached returns
         * true until a positive limit is saved.
         */
        public final static int getDayLimit() {
            return KeyValueCache.getIntOr(DAY_LIMIT_KEY, 0);
        }

        /**
         * Wall-clock milliseconds since the epoch, which startOfDay truncates to a day boundary.
         */
        private final static long now() {
            return System.currentTimeMillis();
        }

        private final static long readStoredTime() {
            // A missing time defaults to the start of today, so with no stored time the day
            // comparison in saveCounts sees the same day and does not reset for that reason.
            return KeyValueCache.getLongOr(STORED_TIME_KEY, startOfDay(now()));
        }

        public final static boolean isWithinLimit() {
            int interval = getInterval();

            // An interval of 0 or below turns the check off.
            if (interval <= 0) {
                return true;
            }

            int count = readCount();

            // True on every (interval + 1)th count starting from 0; an interval of 2 gives true at
            // counts 0, 3 and 6, and false at 1, 2, 4 and 5.
            return (count % (interval + 1)) == 0;
        }

        public final static boolean isLimitReached() {
            // A day limit of 3 with a daily count of 3 gives true; a count of 2 gives false.
            return getDailyCount() >= getDayLimit();
        }

        /**
         * Zeroes both counts and records today, so saveCounts does not reset again on the same
         * day.
         */
        private final static void resetCounters() {
            saveCount(0);
            saveDailyCount(0);
            saveTime(now());
        }

        public final static void incrementCount() {
            // Only the interval count grows here; the daily count is left unchanged.
            int count = readCount();
            int incremented = count + 1;
            saveCount(incremented);
        }

        private final static void saveCount(int count) {
            KeyValueCache.putInt(COUNT_KEY, count);
        }

        public final static void saveDailyCount(int count) {
            KeyValueCache.putInt(DAILY_COUNT_KEY, count);
        }

        private final static void saveTime(long time) {
            // Stored already truncated, so the equality check in saveCounts compares whole days
            // rather than instants.
            KeyValueCache.putLong(STORED_TIME_KEY, startOfDay(time));
        }

        // Truncates a millisecond timestamp to a whole day
        private final static long startOfDay(long time) {
            // 86400000 is the number of milliseconds in a day, and integer division drops the
            // remainder, so every instant in a UTC day maps to that day's midnight; for example,
            // 90000000 becomes 86400000.
            return (time / 86400000L) * 86400000L;
        }

        public final static void saveCounts(int interval, int dayLimit) {
            // The stored interval, limit and day are compared before the new values are written,
            // so a change is still detectable. For example, the first call on a new day zeroes
            // both counts even when the interval and limit are unchanged.
            if (getInterval() != interval
                    || getDayLimit() != dayLimit
                    || readStoredTime() != startOfDay(now())) {
                resetCounters();
            }

            // Written after the comparison, so the next call compares against these values.
            KeyValueCache.putInt(INTERVAL_KEY, interval);
            KeyValueCache.putInt(DAY_LIMIT_KEY, dayLimit);
        }
    }

    /**
     * Holds constants only; fields in an interface are implicitly public, static and final.
     */
    public static interface LimitConfig {

        public static final int VALUE_1 = 1;
        public static final int VALUE_32 = 32;
        public static final int VALUE_2731 = 2731;

        public static final String KEY_1 = StringDecoder.decode(
                ""
        );

        public static final String KEY_2 = StringDecoder.decode(
                ""
        );

        public static final String KEY_3 = StringDecoder.decode(
                ""
        );

        public static final String KEY_4 = StringDecoder.decode(
                ""
        );

        public static final String KEY_5 = StringDecoder.decode(
                ""
        );

        public static final String KEY_6 = StringDecoder.decode(
                ""
        );
    }

    /**
     * Two integer counters that default to 0. The setters overwrite the stored value, so callers
     * read, compute and write back to change a count.
     */
    public static final class CounterState {

        private final static String firstKey =
                StringDecoder.decode(
                        ""
                );

        private final static String secondKey =
                StringDecoder.decode(
                        ""
                );

        public static int getFirstCount() {
            return KeyValueCache.getIntOr(firstKey, 0);
        }

        public static int getSecondCount() {
            return KeyValueCache.getIntOr(secondKey, 0);
        }

        public static void setFirstCount(int count) {
            KeyValueCache.putInt(firstKey, count);
        }

        public static void setSecondCount(int count) {
            KeyValueCache.putInt(secondKey, count);
        }
    }

    /**
     * Tri-state display mode. An explicit on or off value decides the result, and an unset value
     * defers to StateChecker.
     */
    public static final class ModeSetting {

        public static final String KEY = StringDecoder.decode(
                ""
        );

        public static final int MODE_UNSET = 0;
        public static final int MODE_ON = 1;
        public static final int MODE_OFF = 2;

        public static int readMode() {
            // A missing key reads as MODE_UNSET.
            return KeyValueCache.getIntOr(KEY, MODE_UNSET);
        }

        // The mode is read again after the availability check
        public static boolean isModeAllowed() {
            int mode = readMode();

            // StateChecker is called only when the mode is unset. An unset mode with StateChecker
            // unavailable gives false.
            if (mode == MODE_UNSET && !StateChecker.isAvailable()) {
                return false;
            }

            // Outcomes: MODE_ON gives true without calling StateChecker, MODE_OFF gives false, and
            // an unset mode with StateChecker available gives true, because MODE_UNSET is not
            // MODE_OFF.
            return readMode() != MODE_OFF;
        }

        public static void setMode(boolean enable) {
            int modeValue;

            // Stores only MODE_ON or MODE_OFF, so once called, the StateChecker fallback in
            // isModeAllowed is skipped for later reads.
            if (enable) {
                modeValue = MODE_ON;
            } else {
                modeValue = MODE_OFF;
            }

            KeyValueCache.putInt(KEY, modeValue);
        }
    }

    /**
     * Stores the channel flag as 0, 1 or 2; Access reads it to decide whether ads and news are
     * allowed.
     */
    public static final class TriStateFlag {

        public static final String KEY = StringDecoder.decode(
                ""
        );

        public static final int FLAG_UNSET = 0;
        public static final int FLAG_ON = 1;
        public static final int FLAG_OFF = 2;

        private static int readFlag() {
            return KeyValueCache.getIntOr(KEY, FLAG_UNSET);
        }

        public static boolean isFlagSet() {
            int flag = readFlag();

            // A flag that was never written returns false, so the gates in Access stay closed
            // until setFlag(true) stores FLAG_ON.
            if (flag == FLAG_UNSET) {
                return false;
            }

            // FLAG_ON -> true, else false
            if (flag == FLAG_ON) {
                return true;
            }

            return false;
        }

        public static void setFlag(boolean enabled) {
            // Writes only 1 or 2, never FLAG_UNSET, so this class cannot return the flag to the
            // unset state once it has been written.
            int flagValue = enabled ? FLAG_ON : FLAG_OFF;

            KeyValueCache.putInt(KEY, flagValue);
        }
    }

    /**
     * Holds two key strings, which StringDecoder builds when the interface is initialised.
     */
    public static interface PairKeys {

        public static final String KEY_1 = StringDecoder.decode(
                ""
        );

        public static final String KEY_2 = StringDecoder.decode(
                ""
        );
    }

    /**
     * Holds eight key strings, each built by StringDecoder when the interface is initialised.
     */
    public static interface KeyNames {

        public static final String KEY_1 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_2 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_3 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_4 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_5 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_6 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_7 =
                StringDecoder.decode(
                        ""
                );

        public static final String KEY_8 =
                StringDecoder.decode(
                        ""
                );
    }

    /**
     * Four more key strings, built the same way as those in KeyNames.
     */
    public static interface KeyNamesExtra {

        public static final String KEY_1 = StringDecoder.decode(
                ""
        );
        public static final String KEY_2 = StringDecoder.decode(
                ""
        );
        public static final String KEY_3 = StringDecoder.decode(
                ""
        );
        public static final String KEY_4 = StringDecoder.decode(
                ""
        );
    }

    /**
     * Holds fifty key strings, all produced by StringDecoder when the interface is first
     * initialised.
     */
    public static interface ConfigKeys {

        public static final String KEY_1 = StringDecoder.decode(
                ""
        );
        public static final String KEY_2 = StringDecoder.decode(
                ""
        );
        public static final String KEY_3 = StringDecoder.decode(
                ""
        );
        public static final String KEY_4 = StringDecoder.decode(
                ""
        );
        public static final String KEY_5 = StringDecoder.decode(
                ""
        );
        public static final String KEY_6 = StringDecoder.decode(
                ""
        );
        public static final String KEY_7 = StringDecoder.decode(
                ""
        );
        public static final String KEY_8 = StringDecoder.decode(
                ""
        );
        public static final String KEY_9 = StringDecoder.decode(
                ""
        );
        public static final String KEY_10 = StringDecoder.decode(
                ""
        );
        public static final String KEY_11 = StringDecoder.decode(
                ""
        );
        public static final String KEY_12 = StringDecoder.decode(
                ""
        );
        public static final String KEY_13 = StringDecoder.decode(
                ""
        );
        public static final String KEY_14 = StringDecoder.decode(
                ""
        );
        public static final String KEY_15 = StringDecoder.decode(
                ""
        );
        public static final String KEY_16 = StringDecoder.decode(
                ""
        );
        public static final String KEY_17 = StringDecoder.decode(
                ""
        );
        public static final String KEY_18 = StringDecoder.decode(
                ""
        );
        public static final String KEY_19 = StringDecoder.decode(
                ""
        );
        public static final String KEY_20 = StringDecoder.decode(
                ""
        );
        public static final String KEY_21 = StringDecoder.decode(
                ""
        );
        public static final String KEY_22 = StringDecoder.decode(
                ""
        );
        public static final String KEY_23 = StringDecoder.decode(
                ""
        );
        public static final String KEY_24 = StringDecoder.decode(
                ""
        );
        public static final String KEY_25 = StringDecoder.decode(
                ""
        );
        public static final String KEY_26 = StringDecoder.decode(
                ""
        );
        public static final String KEY_27 = StringDecoder.decode(
                ""
        );
        public static final String KEY_28 = StringDecoder.decode(
                ""
        );
        public static final String KEY_29 = StringDecoder.decode(
                ""
        );
        public static final String KEY_30 = StringDecoder.decode(
                ""
        );
        public static final String KEY_31 = StringDecoder.decode(
                ""
        );
        public static final String KEY_32 = StringDecoder.decode(
                ""
        );
        public static final String KEY_33 = StringDecoder.decode(
                ""
        );
        public static final String KEY_34 = StringDecoder.decode(
                ""
        );
        public static final String KEY_35 = StringDecoder.decode(
                ""
        );
        public static final String KEY_36 = StringDecoder.decode(
                ""
        );
        public static final String KEY_37 = StringDecoder.decode(
                ""
        );
        public static final String KEY_38 = StringDecoder.decode(
                ""
        );
        public static final String KEY_39 = StringDecoder.decode(
                ""
        );
        public static final String KEY_40 = StringDecoder.decode(
                ""
        );
        public static final String KEY_41 = StringDecoder.decode(
                ""
        );
        public static final String KEY_42 = StringDecoder.decode(
                ""
        );
        public static final String KEY_43 = StringDecoder.decode(
                ""
        );
        public static final String KEY_44 = StringDecoder.decode(
                ""
        );
        public static final String KEY_45 = StringDecoder.decode(
                ""
        );
        public static final String KEY_46 = StringDecoder.decode(
                ""
        );
        public static final String KEY_47 = StringDecoder.decode(
                ""
        );
        public static final String KEY_48 = StringDecoder.decode(
                ""
        );
        public static final String KEY_49 = StringDecoder.decode(
                ""
        );
        public static final String KEY_50 = StringDecoder.decode(
                ""
        );
    }

    /**
     * Each constant's name repeats its value, so a code can be found by its number. The
     * declarations are not strictly in numeric order; for example, 610173 comes before 610172, and
     * 610225 comes last.
     */
    public static interface ResultCodes {

        public static final int CODE_610003 = 610003;
        public static final int CODE_610004 = 610004;
        public static final int CODE_610020 = 610020;
        public static final int CODE_610021 = 610021;
        public static final int CODE_610022 = 610022;
        public static final int CODE_610023 = 610023;
        public static final int CODE_610024 = 610024;
        public static final int CODE_610025 = 610025;
        public static final int CODE_610026 = 610026;
        public static final int CODE_610027 = 610027;
        public static final int CODE_610028 = 610028;
        public static final int CODE_610029 = 610029;
        public static final int CODE_610030 = 610030;
        public static final int CODE_610031 = 610031;
        public static final int CODE_610033 = 610033;
        public static final int CODE_610034 = 610034;
        public static final int CODE_610035 = 610035;
        public static final int CODE_610041 = 610041;
        public static final int CODE_610050 = 610050;
        public static final int CODE_610051 = 610051;
        public static final int CODE_610052 = 610052;
        public static final int CODE_610060 = 610060;
        public static final int CODE_610061 = 610061;
        public static final int CODE_610070 = 610070;
        public static final int CODE_610071 = 610071;
        public static final int CODE_610072 = 610072;
        public static final int CODE_610090 = 610090;
        public static final int CODE_610091 = 610091;
        public static final int CODE_610092 = 610092;
        public static final int CODE_610100 = 610100;
        public static final int CODE_610101 = 610101;
        public static final int CODE_610102 = 610102;
        public static final int CODE_610110 = 610110;
        public static final int CODE_610120 = 610120;
        public static final int CODE_610121 = 610121;
        public static final int CODE_610130 = 610130;
        public static final int CODE_610131 = 610131;
        public static final int CODE_610132 = 610132;
        public static final int CODE_610133 = 610133;
        public static final int CODE_610140 = 610140;
        public static final int CODE_610141 = 610141;
        public static final int CODE_610142 = 610142;
        public static final int CODE_610143 = 610143;
        public static final int CODE_610144 = 610144;
        public static final int CODE_610148 = 610148;
        public static final int CODE_610149 = 610149;
        public static final int CODE_610154 = 610154;
        public static final int CODE_610173 = 610173;
        public static final int CODE_610172 = 610172;
        public static final int CODE_610187 = 610187;
        public static final int CODE_610188 = 610188;
        public static final int CODE_610190 = 610190;
        public static final int CODE_610191 = 610191;
        public static final int CODE_610192 = 610192;
        public static final int CODE_610193 = 610193;
        public static final int CODE_610194 = 610194;
        public static final int CODE_610195 = 610195;
        public static final int CODE_610196 = 610196;
        public static final int CODE_610197 = 610197;
        public static final int CODE_610198 = 610198;
        public static final int CODE_610199 = 610199;
        public static final int CODE_610220 = 610220;
        public static final int CODE_610221 = 610221;
        public static final int CODE_610224 = 610224;
        public static final int CODE_610227 = 610227;
        public static final int CODE_610228 = 610228;
        public static final int CODE_610229 = 610229;
        public static final int CODE_610230 = 610230;
        public static final int CODE_610231 = 610231;
        public static final int CODE_610232 = 610232;
        public static final int CODE_610233 = 610233;
        public static final int CODE_620100 = 620100;
        public static final int CODE_620200 = 620200;
        public static final int CODE_620201 = 620201;
        public static final int CODE_620202 = 620202;
        public static final int CODE_620308 = 620308;
        public static final int CODE_620336 = 620336;
        public static final int CODE_620309 = 620309;
        public static final int CODE_620339 = 620339;
        public static final int CODE_620340 = 620340;
        public static final int CODE_620341 = 620341;
        public static final int CODE_620342 = 620342;
        public static final int CODE_620344 = 620344;
        public static final int CODE_620345 = 620345;
        public static final int CODE_620346 = 620346;
        public static final int CODE_620347 = 620347;
        public static final int CODE_620348 = 620348;
        public static final int CODE_620349 = 620349;
        public static final int CODE_620300 = 620300;
        public static final int CODE_620301 = 620301;
        public static final int CODE_620302 = 620302;
        public static final int CODE_620303 = 620303;
        public static final int CODE_620304 = 620304;
        public static final int CODE_620305 = 620305;
        public static final int CODE_620306 = 620306;
        public static final int CODE_620307 = 620307;
        public static final int CODE_620312 = 620312;
        public static final int CODE_620313 = 620313;
        public static final int CODE_620321 = 620321;
        public static final int CODE_620322 = 620322;
        public static final int CODE_620323 = 620323;
        public static final int CODE_620324 = 620324;
        public static final int CODE_620325 = 620325;
        public static final int CODE_620326 = 620326;
        public static final int CODE_620327 = 620327;
        public static final int CODE_620328 = 620328;
        public static final int CODE_620330 = 620330;
        public static final int CODE_620331 = 620331;
        public static final int CODE_620332 = 620332;
        public static final int CODE_620333 = 620333;
        public static final int CODE_620334 = 620334;
        public static final int CODE_620335 = 620335;
        public static final int CODE_620401 = 620401;
        public static final int CODE_620402 = 620402;
        public static final int CODE_620403 = 620403;
        public static final int CODE_620404 = 620404;
        public static final int CODE_620405 = 620405;
        public static final int CODE_620406 = 620406;
        public static final int CODE_620407 = 620407;
        public static final int CODE_620408 = 620408;
        public static final int CODE_620409 = 620409;
        public static final int CODE_620410 = 620410;
        public static final int CODE_620411 = 620411;
        public static final int CODE_620412 = 620412;
        public static final int CODE_620413 = 620413;
        public static final int CODE_620350 = 620350;
        public static final int CODE_620351 = 620351;
        public static final int CODE_620800 = 620800;
        public static final int CODE_620801 = 620801;
        public static final int CODE_621000 = 621000;
        public static final int CODE_621001 = 621001;
        public static final int CODE_621002 = 621002;
        public static final int CODE_621003 = 621003;
        public static final int CODE_621004 = 621004;
        public static final int CODE_620804 = 620804;
        public static final int CODE_610225 = 610225;
    }
}
