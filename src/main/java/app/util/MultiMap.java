/*
 * A key's list is created on its first put. get returns the stored list itself, or null for a key
 * never put. Putting the same value twice keeps both copies.
 */
package app.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by key, in the order the keys were first put.
 */
public class MultiMap<T> {
    private final Map<String, List<T>> map = new LinkedHashMap<>();

    public void put(String key, T value) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }

    public Iterable<String> keys() {
        return map.keySet();
    }

    public List<T> get(String key) {
        return map.get(key);
    }
}
