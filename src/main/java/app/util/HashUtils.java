/*
 * Formats an object's identity hash code as lowercase hex, returning a decoded constant for null.
 */
package app.util;

import app.strings.StringDecoder;

public class HashUtils {

    public static final String toIdString(Object obj){
        if (obj == null)
            return StringDecoder.decode("");
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
