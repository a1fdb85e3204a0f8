/*
 * Two public string constants built by StringDecoder when the class loads; nothing in this class
 * uses them.
 */
package app.log;

import app.strings.StringDecoder;

public class LogKeys {
    public final static String KEY_NAME = StringDecoder.decode("");
    public final static String KEY_VALUE = StringDecoder.decode("");
}
