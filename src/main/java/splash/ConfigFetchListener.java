/*
 * Receives a task call's success result and hands it to its ConfigLoader. The result is cast to
 * ConfigResponse, so any other type throws ClassCastException here.
 */
package splash;

import app.location2.ConfigLoader;
import app.location2.ConfigResponse;

import lib.common.task.call.TaskCall;
import lib.common.task.listener.SuccessListener;

public final class ConfigFetchListener implements SuccessListener {
    public final ConfigLoader owner;

    public ConfigFetchListener(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(TaskCall call, Object result) {
        this.owner.onConfigResponse(call, (ConfigResponse) result);
    }
}
