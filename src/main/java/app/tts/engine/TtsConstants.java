/*
 * Shared keys, model asset names and the default mode; ModelLoader implements the interface to use
 * the model names unqualified.
 */
package app.tts.engine;

import com.baidu.tts.client.TtsMode;

import app.strings.StringDecoder;

public interface TtsConstants {

    public static final String KEY_APP_ID = StringDecoder.decode("");
    public static final String KEY_API_KEY = StringDecoder.decode("");
    public static final String KEY_SECRET_KEY = StringDecoder.decode("");

    public static final String KEY_LANGUAGE = StringDecoder.decode("");

    /**
     * SynthesisConfigFactory passes this to every config it builds, so initTts runs in online
     * mode.
     */
    public static final TtsMode DEFAULT_MODE = TtsMode.ONLINE;

    public static final String MODEL_FRONTEND = null;
    public static final String MODEL_FEMALE = null;
    public static final String MODEL_MALE = null;
    public static final String MODEL_DICT = null;
    public static final String MODEL_EXTRA = null;

    public static final String KEY_VOICE = null;
}
