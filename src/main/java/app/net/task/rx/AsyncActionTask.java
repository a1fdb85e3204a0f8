package app.net.task.rx;

import base.android.utils.MainThreadRunner;
import base.android.utils.func.DismissCallback;

public class AsyncActionTask extends ActionTask<AsyncActionTask> {

    public AsyncActionTask(DismissCallback action) {
        super(action);
    }

    private void runActionDirect() {
        super.runAction();
    }

    @Override
    public void runAction() {
        MainThreadRunner.runOnMainThread(this::runActionDirect);
    }
}
