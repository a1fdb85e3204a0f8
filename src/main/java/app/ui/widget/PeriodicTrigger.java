/*
 * Calls a DismissCallback repeatedly on a java.util.Timer background thread, first after 500 ms
 * and then every 500 ms, between start and stop. A non-null timer marks the running state, so
 * start is ignored while running and stop while stopped. stop cancels and drops both timer and
 * task, so the next start builds fresh ones, since a cancelled Timer cannot be scheduled again.
 */
package app.ui.widget;

import java.util.Timer;
import java.util.TimerTask;

import app.strings.StringDecoder;

import app.core.callback.DismissCallback;

public class PeriodicTrigger {

    private Timer timer;
    private DebugLogger logger;
    private TimerTask task;
    private DismissCallback callback;

    public PeriodicTrigger(DismissCallback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return timer != null;
    }

    public void setLogger(DebugLogger logger) {
        this.logger = logger;
    }

    public void start() {
        if (!isRunning()) {
            if (logger != null) {
                logger.logDebug(StringDecoder.decode(""));
            }
            task = new TickTask();
            timer = new Timer();
            timer.schedule(task, 500, 500);
        }
    }

    public void stop() {
        if (isRunning()) {
            if (logger != null) {
                logger.logDebug(StringDecoder.decode(""));
            }
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }

    public class TickTask extends TimerTask {
        private TickTask() {}

        @Override
        public void run() {
            if (callback != null) {
                callback.call();
            }
        }
    }
}
