/*
 * One shared instance stores the index through KeyValueCache under a single fixed key, so each
 * save overwrites the previous one.
 */
package app.location2;

import app.cache.KeyValueCache;
import app.strings.StringDecoder;

/**
 * Keeps the selected tab index in the key-value store.
 */
public class PreferenceStore {

    private static final String KEY_SELECTED_INDEX = StringDecoder.decode("");

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void saveSelectedIndex(int index) {
        KeyValueCache.putInt(KEY_SELECTED_INDEX, index);
    }
}
