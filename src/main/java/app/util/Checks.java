/*
 * Null and empty guards. checkNotNull throws on null and otherwise returns the value. isEmpty
 * treats a null collection as empty. safe and toText are aliases of orEmpty, which maps null to an
 * empty string.
 */
package app.util;

import app.core.AppHolder;

import java.util.Collection;

public class Checks {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMainThread() {
        return AppHolder.isMainThread();
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safe(String text) {
        return orEmpty(text);
    }

    public static String toText(String text) {
        return orEmpty(text);
    }
}
