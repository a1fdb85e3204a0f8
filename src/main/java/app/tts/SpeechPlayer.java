/*
 * Wraps a SpeechSynthesizer for one piece of text: speak starts it, pause, resume and stop control
 * it, and a PlayStateListener hears when the speaking flag flips. Text given before a synthesizer
 * exists is kept and spoken when setSynthesizer supplies one. Synthesizer events reach this class
 * from outside and are relayed unchanged to an optional SpeechSynthesizerListener, with
 * onSpeechFinish also clearing the speaking flag.
 */
package app.tts;

import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;

import app.log.Logger;
import app.strings.StringDecoder;

public class SpeechPlayer implements SpeechSynthesizerListener {

    private SpeechSynthesizer synthesizer;
    private String text;
    private boolean speaking = false;
    private boolean paused = false;
    public boolean isPaused() {
        return paused;
    }
    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * Notifies the state listener only on a real change, so repeated stop calls report false once.
     */
    private void setSpeaking(boolean speaking) {
        if (this.speaking != speaking) {
            Logger.d(StringDecoder.decode(""), speaking);
            this.speaking = speaking;
            PlayStateListener listener = stateListener;
            if (listener != null) {
                listener.onStateChanged(speaking);
            }
        }
    }

    public final void setSynthesizer(SpeechSynthesizer synthesizer) {
        this.synthesizer = synthesizer;
        // Speaks text stored by an earlier speak call; with no stored text, speak returns at its
        // empty check.
        speak(text); // 延迟朗读
    }
    public void pause() {
        // Pause is ignored unless speaking, so paused never becomes true while idle.
        if (isSpeaking()) {
            SpeechSynthesizer synthesizer = this.synthesizer;
            if (synthesizer != null) {
                synthesizer.pause();
                paused = true;
            }
        }
    }
    public void release() {
        // Stops first so the engine halts and the state listener hears false before the reference
        // is dropped.
        stop();
        synthesizer = null;
    }
    /**
     * Unlike pause, resume does not check the speaking flag.
     */
    public void resume() {
        SpeechSynthesizer synthesizer = this.synthesizer;
        if (synthesizer != null) {
            synthesizer.resume();
            paused = false;
        }
    }

    private SpeechSynthesizerListener listener;
    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public interface PlayStateListener {
       void onStateChanged(boolean isSpeaking);
    }
    private PlayStateListener stateListener;
    public void setStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void speak(String text) {
        // Stored even when nothing can be spoken yet, so setSynthesizer can replay it.
        this.text = text;
        // A new text interrupts the current one rather than queueing behind it.
        if (speaking) {
            stop();
        }
        if (synthesizer == null || speaking || TextUtils.isEmpty(text)) {
            return;
        }
        setSpeaking(true);
        synthesizer.speak(text);
    }
    public void stop() {
        setSpeaking(false);
        paused = false;
        SpeechSynthesizer synthesizer = this.synthesizer;
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onError(s, speechError);
        }
    }

    @Override
    public void onSpeechFinish(String s) {
        // Clearing the flag before relaying means the listener already sees isSpeaking() as false.
        setSpeaking(false);

        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onSpeechFinish(s);
        }
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {
        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onSpeechProgressChanged(s, i);
        }
    }

    @Override
    public void onSpeechStart(String s) {
        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onSpeechStart(s);
        }
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onSynthesizeDataArrived(s, bytes, i, i1);
        }
    }

    @Override
    public void onSynthesizeFinish(String s) {
        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onSynthesizeFinish(s);
        }
    }

    @Override
    public void onSynthesizeStart(String s) {
        SpeechSynthesizerListener listener = this.listener;
        if (listener != null) {
            listener.onSynthesizeStart(s);
        }
    }

}
