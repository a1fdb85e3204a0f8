/*
 * Routes the success result of the config request started by SplashConfigTask back into that task,
 * casting it to ApiResponse first.
 */
package splash;

import app.location2.ApiResponse;

import lib.common.task.call.TaskCall;
import lib.common.task.listener.SuccessListener;

public final class FetchDataListener implements SuccessListener {
    public final SplashConfigTask owner;

    public FetchDataListener(SplashConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(TaskCall call, Object result) {
        this.owner.onFetchSuccess(call, (ApiResponse) result);
    }
}
