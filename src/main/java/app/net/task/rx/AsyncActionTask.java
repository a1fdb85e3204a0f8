/*
 * An ActionTask that runs its action through MainThreadRunner.runOnMainThread instead of on the
 * thread that calls execute.
 */
package app.net.task.rx;

import app.core.MainThreadRunner;
import app.core.callback.DismissCallback;

public class AsyncActionTask extends ActionTask<AsyncActionTask> {

    public AsyncActionTask(DismissCallback action) {
        super(action);
    }

    private void runActionDirect() {
        super.runAction();
    }

    @Override
    public void runAction() {
        // Completion or failure is reported from the main thread.
        MainThreadRunner.runOnMainThread(this::runActionDirect);
    }
}
