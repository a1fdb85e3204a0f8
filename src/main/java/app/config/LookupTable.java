/*
 * Acts as the KeyResolver: a string-to-string map built once in the constructor and read by
 * resolve. populate makes a fresh HashMap and adds 37 pairs, each key and value produced by
 * StringDecoder.decode. resolve returns the stored value for a known key and the empty string for
 * anything else, so callers never get null for a missing key.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

import app.sdk.bridge.KeyResolver;
import app.strings.StringDecoder;

public class LookupTable implements KeyResolver {
	private Map<String, String> entries;

	public LookupTable() {
        populate();
	}

	private void populate() {
		// A new map is assigned each time, so any earlier entries are dropped, not merged.
		entries = new HashMap<String, String>();
		// If two decoded keys are equal, the later put replaces the earlier value, so the map can
		// end up with fewer than 37 entries.
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
	}

    @Override
    public String resolve(String key) {
        // containsKey is checked first so that a missing key, including null, gives "" rather than
        // the null that get would return.
        return entries.containsKey(key) ? entries.get(key) : "";
    }
}
