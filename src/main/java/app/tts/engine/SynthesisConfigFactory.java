/*
 * Builds the SynthesisConfig that SpeechManager uses, taking app id, API key and secret key from
 * Auth and fixing speaker, volume, speed and pitch.
 */
package app.tts.engine;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.third.party.tts.config.Auth;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringDecoder;

public class SynthesisConfigFactory {

    public static SynthesisConfig create(Auth config, SpeechSynthesizerListener listener) {
        // A fresh map per call, so configs never share parameters; no voice is added because the
        // six-argument constructor is used.
        Map<String, String> params = new HashMap<>();
        // 发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, StringDecoder.decode(""));
        // 合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, StringDecoder.decode(""));
        // 合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, StringDecoder.decode(""));
        // 合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, StringDecoder.decode(""));

        return new SynthesisConfig(config.getAppId(),
                config.getApiKey(),
                config.getSecretKey(),
                TtsConstants.DEFAULT_MODE,
                params,
                listener);
    }

}
