/*
 * A task listener that times a named task from onStart and logs how it ends. onSuccess logs at
 * info level and onError at error level with the throwable's message. Each log is tagged by
 * whether the call came on the main thread or on a named other thread. onComplete logs nothing.
 */
package app.net.task;

import android.os.Looper;

import app.strings.StringDecoder;
import app.flow.core.TaskListener;

import java.text.MessageFormat;

import app.log.Logger;

public class LoggingListener implements TaskListener {

    private String name;

    /**
     * Stays 0 until onStart runs, so the elapsed time is only meaningful after a start.
     */
    private long startTime;

    public LoggingListener(String name) {
        this.name = name;
    }

    private String formatElapsed() {
        long elapsed = System.currentTimeMillis() - startTime;
        return MessageFormat.format(StringDecoder.decode(""), elapsed);
    }

    private String describeThread() {
        // Compares loopers to tell main-thread calls from background ones; only background calls
        // include the thread name.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return StringDecoder.decode("");
        }
        return MessageFormat.format(
                StringDecoder.decode(""), Thread.currentThread().getName()
        );
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(
                describeThread(),
                MessageFormat.format(
                        StringDecoder.decode(""), name, formatElapsed(), e.getMessage()
                )
        );
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess() {
        String threadDesc = describeThread();
        Logger.info(
                threadDesc,
                MessageFormat.format(
                        StringDecoder.decode(""),
                        name, formatElapsed(), StringDecoder.decode("")
                )
        );
    }
}
