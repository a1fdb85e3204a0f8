/*
 * Each call returns its argument unchanged, null included, so a caller gets no error. The private
 * constructor keeps the class from being instantiated.
 */
package app.strings;

/**
 * Reads the literals that the code keeps hidden. The hidden literals are left blank here and
 * nothing decodes them: every member hands back the text it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String a(String text) {
        return text;
    }

    public static String value(String text) {
        return text;
    }
}
