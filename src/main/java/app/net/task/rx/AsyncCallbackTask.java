/*
 * A CallbackTask whose action is started on the main thread through
 * MainThreadRunner.runOnMainThread.
 */
package app.net.task.rx;

import app.core.MainThreadRunner;
import app.common.function.Action;

/**
 * task emits as callback
 */
public class AsyncCallbackTask extends CallbackTask<AsyncCallbackTask> {

    public AsyncCallbackTask(Action<Callback> action) {
        super(action);
    }

    private void runWithErrorHandling() {
        try {
            super.execute();
        } catch (Throwable e) {
            fail(e);
        }
    }

    @Override
    public void execute() throws Throwable {
        MainThreadRunner.runOnMainThread(this::runWithErrorHandling);
    }
}
