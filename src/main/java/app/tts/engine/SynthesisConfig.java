/*
 * Holds the credentials, TTS mode, engine parameters and listener that SpeechManager.initEngine
 * copies onto a SpeechSynthesizer before initTts, with applyParams pushing the parameter map
 * itself.
 */
package app.tts.engine;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 参数Map自动加入了voiceId
 */
public class SynthesisConfig {

    private String appId;
    private String apiKey;
    private String secretKey;
    private String voice;
    private TtsMode ttsMode;
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;

    /**
     * The private no-arg constructor keeps instances from being built without the fields.
     */
    private SynthesisConfig() {
        super();
    }

    public String getAppId() {
        return appId;
    }
    public String getApiKey() {
        return apiKey;
    }
    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    public Map<String, String> getParams() {
        return params;
    }
    public String getSecretKey() {
        return secretKey;
    }
    public String getVoice() {
        return voice;
    }
    public TtsMode getTtsMode() {
        return ttsMode;
    }

    /**
     * Each map entry becomes one setParam call, in the map's iteration order; a null map sets
     * nothing.
     */
    public void applyParams(SpeechSynthesizer synthesizer) {
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                synthesizer.setParam(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Leaves voice null, so the map is used exactly as given.
     */
    public SynthesisConfig(String appId, String apiKey, String secretKey, TtsMode ttsMode,
                           Map<String, String> params, SpeechSynthesizerListener listener) {
        super();
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    /**
     * The voice goes into the caller's map itself, so that same map object gains the voice key; a
     * non-null voice with a null map throws NullPointerException.
     */
    public SynthesisConfig(String appId, String apiKey, String secretKey, String voice, TtsMode ttsMode,
                           Map<String, String> params, SpeechSynthesizerListener listener) {
        this(appId, apiKey, secretKey, ttsMode, params, listener);
        this.voice = voice;
        if (voice != null) {
            params.put(TtsConstants.KEY_VOICE, voice);
        }
    }

}
