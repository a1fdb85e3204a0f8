/*
 * Task whose run() asks WeatherTaskOwner to reload using the WeatherLoader given at construction.
 * Start, completion and error go to the TaskCallbacks helpers with this task.
 */
package app.weather.task;

import app.location2.WeatherTaskOwner;

import tasks.core.TaskCallback;
import tasks.core.TaskCallbacks;

public final class ReloadTask implements TaskCallback {
    public final WeatherTaskOwner owner;
    public final WeatherTasks.WeatherLoader loader;

    public ReloadTask(WeatherTaskOwner owner, WeatherTasks.WeatherLoader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Only defers the call until the task runs; the owner decides what reloading does with the
        // loader.
        owner.reload(loader);
    }

    @Override
    public void onComplete() {
        TaskCallbacks.onComplete(this);
    }

    @Override
    public void onError(Throwable e) {
        TaskCallbacks.onError(this, e);
    }

    @Override
    public void onStart() {
        TaskCallbacks.onStart(this);
    }
}
