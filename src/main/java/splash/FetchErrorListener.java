/*
 * Routes a failure of the config request started by SplashConfigTask back into that task, which
 * posts it as the task's failure.
 */
package splash;

import lib.common.task.call.TaskCall;
import lib.common.task.listener.ErrorListener;

public final class FetchErrorListener implements ErrorListener {
    public final SplashConfigTask owner;

    public FetchErrorListener(SplashConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(TaskCall call, Throwable error) {
        this.owner.onFetchError(call, error);
    }
}
