/*
 * An ActionTask that queues its action through MainThreadRunner.postOnMainThread instead of
 * running it during execute.
 */
package app.net.task.rx;

import app.core.MainThreadRunner;
import app.core.callback.DismissCallback;

public class PostActionTask extends ActionTask<PostActionTask> {

    public PostActionTask(DismissCallback action) {
        super(action);
    }

    private void runActionDirect() {
        super.runAction();
    }

    @Override
    public void runAction() {
        MainThreadRunner.postOnMainThread(this::runActionDirect);
    }
}
