/*
 * A task that runs a DismissCallback on execute and then completes, or fails with the exception
 * the callback throws. A null action completes at once. Subclasses change which thread runs the
 * action by overriding runAction.
 */
package app.net.task.rx;

import app.net.task.TaskBase;

import app.core.callback.DismissCallback;

public class ActionTask<T extends ActionTask> extends TaskBase<T> {

    private DismissCallback action;

    public ActionTask(DismissCallback action) {
        this.action = action;
    }

    public void runAction() {
        try {
            if (action != null) {
                action.call();
            }
            complete();
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    public void execute() throws Throwable {
        runAction();
    }
}
