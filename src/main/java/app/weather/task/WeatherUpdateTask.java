/*
 * Follow-up task that loadAndShowCalendar chains after the weather, detail, almanac and festival
 * loaders run in parallel. run() hands all four loaders to WeatherTasks.loadAllAsync, which reads
 * their result fields and posts the notification bind to the main thread. Start, completion and
 * error go to TaskCallbacks.
 */
package app.weather.task;

import tasks.core.TaskCallback;
import tasks.core.TaskCallbacks;

public final class WeatherUpdateTask implements TaskCallback {
    public final WeatherTasks.WeatherLoader weatherLoader;
    public final WeatherTasks.DetailLoader detailLoader;
    public final WeatherTasks.AlmanacLoader almanacLoader;
    public final WeatherTasks.FestivalLoader festivalLoader;

    public WeatherUpdateTask(WeatherTasks.WeatherLoader weatherLoader, WeatherTasks.DetailLoader detailLoader, WeatherTasks.AlmanacLoader almanacLoader, WeatherTasks.FestivalLoader festivalLoader) {
        this.weatherLoader = weatherLoader;
        this.detailLoader = detailLoader;
        this.almanacLoader = almanacLoader;
        this.festivalLoader = festivalLoader;
    }

    @Override
    public final void run() {
        // Must run only after the loaders finish, because loadAllAsync reads their fields
        // immediately.
        WeatherTasks.loadAllAsync(this.weatherLoader, this.detailLoader, this.almanacLoader, this.festivalLoader);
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
