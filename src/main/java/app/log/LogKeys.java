package app.log;

import app.text.decode.StringDecoder;

public class LogKeys {
    public final static String KEY_NAME = StringDecoder.decode("");
    public final static String KEY_VALUE = StringDecoder.decode("");
}
