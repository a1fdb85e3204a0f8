package app.weather.task;

import app.location2.WeatherTaskOwner;

import tasks.core.TaskCallback;
import tasks.core.TaskCallbacks;

public final class ReloadTask implements TaskCallback {
    public final WeatherTaskOwner owner;
    public final WeatherTasks.WeatherLoader callback;

    public ReloadTask(WeatherTaskOwner owner, WeatherTasks.WeatherLoader callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.reload(callback);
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
