/*
 * Forwards an error reported for a task call to its ConfigLoader, passing both the call and the
 * throwable on unchanged.
 */
package splash;

import app.location2.ConfigLoader;

import lib.common.task.call.TaskCall;
import lib.common.task.listener.ErrorListener;

public final class ConfigErrorListener implements ErrorListener {
    public final ConfigLoader owner;

    public ConfigErrorListener(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(TaskCall call, Throwable error) {
        this.owner.onConfigError(call, error);
    }
}
