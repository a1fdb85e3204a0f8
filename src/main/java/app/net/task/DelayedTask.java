package app.net.task;

import app.core.MainThreadRunner;

public class DelayedTask extends TaskBase<DelayedTask> {

    private long delayMillis;

    private boolean useMainThread = false;

    public DelayedTask(long delay) {
        this.delayMillis = delay;
    }

    private void sleepAndRun() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException ignored) {
        }
        complete();
    }

    private void runNow() {
        complete();
    }

    /**
     * Chooses how {@link #execute()} waits.
     *
     * @param useMainThread either way the end is posted to the main thread with the delay, which is not blocked
     */
    public DelayedTask setUseMainThread(boolean useMainThread) {
        this.useMainThread = useMainThread;
        return this;
    }

    @Override
    public void execute() throws Throwable {
        if (useMainThread) {
            MainThreadRunner.postDelayed(this::runNow, delayMillis);
            return;
        }
        MainThreadRunner.postDelayed(this::runNow, delayMillis);
    }
}
