package app.net.task.rx;

import base.android.utils.MainThreadRunner;
import base.android.utils.func.DismissCallback;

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
