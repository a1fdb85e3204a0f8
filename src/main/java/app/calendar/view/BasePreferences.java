/*
 * Wraps one private SharedPreferences file whose name the subclass supplies. The typed getters
 * read with a default from the caller. Each put writes one key through its own editor with apply,
 * which updates memory at once and saves to disk in the background.
 */
package app.calendar.view;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * A SharedPreferences file named by the subclass.
 */
public abstract class BasePreferences {

    private final SharedPreferences preferences;

    public BasePreferences(Context context) {
        // getName runs here, inside the base constructor and before the subclass's own fields are
        // set, so it must return a value that does not depend on them.
        preferences = context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    @NonNull
    public abstract String getName();

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key reads as null.
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
