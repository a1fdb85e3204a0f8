/*
 * Owns one Baidu SpeechSynthesizer and hands it to the most recently obtained SpeechPlayer. The
 * first getPlayer starts setup: startEngine builds a config naming this manager as listener,
 * initEngine runs initTts on a background thread, and onInitFinished, posted back, attaches the
 * engine and reports to the SpeechCallback. Every synthesizer event is forwarded to the current
 * player. Releasing, through releaseInstance or when an utterance finishes, stops the engine and
 * clears the singleton; while setup is still running the teardown is deferred through
 * pendingRelease.
 */
package app.tts;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.third.party.tts.config.Auth;

import app.tts.engine.SynthesisConfig;
import app.tts.engine.SynthesisConfigFactory;
import app.tts.callback.SpeechCallback;
import app.log.Logger;
import app.strings.StringDecoder;

import app.core.AppContext;
import app.core.MainThreadRunner;

public class SpeechManager implements SpeechSynthesizerListener {

    private static SpeechManager instance = null;

    private SpeechManager() {}

    public static final SpeechManager getInstance() {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }

    /**
     * True from startEngine until onInitFinished; it stops a second setup from starting and tells
     * releaseEngine to defer the engine teardown.
     */
    private boolean initializing = false;
    private boolean pendingRelease = false;

    private void startEngine(Context context) {
        if (initializing) {
            return;
        }

        initializing = true;
        // initEngine installs config.getListener(), so passing this routes every engine event
        // through the manager.
        SynthesisConfig config = SynthesisConfigFactory.create(Auth.getInstance(context), this);

        SpeechCallback cb = callback;
        if (cb != null) {
            cb.onStart();
        }

        MainThreadRunner.runInBackground(() -> initEngine(context, config));
    }

    private void initEngine(Context context, SynthesisConfig config) {
        Logger.i(StringDecoder.decode(""));

        SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        synthesizer.setAppId(config.getAppId());
        synthesizer.setApiKey(config.getApiKey(), config.getSecretKey());
        // set param
        config.applyParams(synthesizer);
        int result = synthesizer.initTts(config.getTtsMode());
        if (result == 0) {
            Logger.i(StringDecoder.decode(""));
        } else {
            Logger.e(StringDecoder.decode(""), result);
        }

        MainThreadRunner.post(() -> onInitFinished(result, synthesizer));
    }
    private void onInitFinished(int result, SpeechSynthesizer synthesizer) {
        if (result == 0) {
            // Only a successful init is kept; on failure synthesizer stays null, so a later
            // getPlayer retries startEngine.
            attachSynthesizer(synthesizer);
        }

        SpeechCallback cb = callback;
        if (cb != null) {
            if (result == 0) {
                cb.onSuccessful();
            } else {
                cb.onFailure();
            }
            callback.onFinished();
        }

        // Cleared after the callbacks; on a failed init this keeps a getPlayer call made inside
        // them from starting another setup at once.
        initializing = false;
    }

    private SpeechSynthesizer synthesizer;
    private void attachSynthesizer(SpeechSynthesizer synthesizer) {
        this.synthesizer = synthesizer;
        // A release requested during setup lands here: initializing is cleared first so
        // releaseEngine takes the stop-and-release branch instead of setting pendingRelease again.
        if (pendingRelease) {
            initializing = false;
            releaseEngine();
            return;
        }
        SpeechPlayer player = this.player;
        if (player != null) {
            player.setSynthesizer(synthesizer);
        }
    }

    public static void releaseInstance() {
        SpeechManager instance = SpeechManager.instance;
        if (instance == null) {
            return;
        }
        instance.releaseEngine();
    }
    private void releaseEngine() {
        // 释放前一定要调用stop()方法
        Logger.i(StringDecoder.decode(""));

        SpeechPlayer player = this.player;
        if (player != null) {
            player.release();
            this.player = null;
        }
        // Setup is still running, so the request is recorded and attachSynthesizer carries it out
        // once init succeeds.
        if (initializing) {
            pendingRelease = true;
        } else if (synthesizer != null) {
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;
        }

        // Clearing the singleton makes the next getInstance build a fresh manager with fresh
        // flags.
        instance = null;
    }

    private SpeechPlayer player;
    public SpeechPlayer getPlayer() {
        if (synthesizer == null && !initializing) {
            startEngine(AppContext.getContext());
        }
        // Only one player is live: the previous one is stopped and detached, so any text it was
        // holding is dropped.
        if (player != null) {
            player.release();
        }
        player = new SpeechPlayer();
        // If the engine is not ready yet, attachSynthesizer later gives it to whichever player is
        // current, which then speaks text queued meanwhile.
        if (synthesizer != null) {
            player.setSynthesizer(synthesizer);
        }
        return player;
    }

    private SpeechCallback callback;
    public void setCallback(SpeechCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String s, SpeechError error) {
        Logger.d(StringDecoder.decode(""), s, error);
        player.onError(s, error);
    }

    @Override
    public void onSpeechFinish(String s) {
        Logger.d(StringDecoder.decode(""), s);
        player.onSpeechFinish(s);
        // Each finished utterance tears the engine down; the next getInstance().getPlayer() sets
        // it up again.
        releaseEngine();
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {
        player.onSpeechProgressChanged(s, i);
    }

    @Override
    public void onSpeechStart(String s) {
        Logger.d(StringDecoder.decode(""), s);
        player.onSpeechStart(s);
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
        player.onSynthesizeDataArrived(s, bytes, i, i1);
    }

    @Override
    public void onSynthesizeFinish(String s) {
        Logger.d(StringDecoder.decode(""), s);
        player.onSynthesizeFinish(s);
    }

    @Override
    public void onSynthesizeStart(String s) {
        Logger.d(StringDecoder.decode(""), s);
        player.onSynthesizeStart(s);
    }

}
