/*
 * A task that hands its action a Callback and finishes only when the action calls next or error,
 * which may happen after execute returns. With no action, the task completes at once.
 */
package app.net.task.rx;

import app.net.task.TaskBase;

import app.common.function.Action;

/**
 * task emits as callback
 */
public class CallbackTask<T extends CallbackTask> extends TaskBase<T> {

    private Action<Callback> action;

    public CallbackTask(Action<Callback> action) {
        this.action = action;
    }

    /**
     * Used by the Callback below to complete or fail the task it is bound to.
     */
    public static void completeTask(CallbackTask t) {
        t.complete();
    }

    public static void failTask(CallbackTask t, Throwable throwable) {
        t.fail(throwable);
    }

    @Override
    public void execute() throws Throwable {
        // Each execute creates a new Callback tied to this task. The task stays unfinished until
        // the action calls next or error.
        Callback callback = new Callback() {
            @Override
            public void error(Throwable e) {
                failTask(CallbackTask.this, e);
            }

            @Override
            public void next() {
                completeTask(CallbackTask.this);
            }
        };
        if (action != null) {
            action.call(callback);
            return;
        }
        callback.next();
    }

    public interface Callback {

        /**
         * set task failed
         *
         * @param e error
         */
        void error(Throwable e);

        /**
         * set task completed
         */
        void next();
    }
}
