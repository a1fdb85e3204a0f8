/*
 * Follow-up task that showWeather chains after the detail, almanac and festival loaders run in
 * parallel. run() reads the loaders' result fields and passes them, with the city and weather
 * fixed at construction, to WeatherTasks.applyWeather to build the notification. It relies on the
 * then(...) chain to run only after the loaders finish. Start, completion and error go to
 * TaskCallbacks.
 */
package app.weather.task;

import app.location2.CityInfo;
import app.location2.WeatherInfo;

import tasks.core.TaskCallback;
import tasks.core.TaskCallbacks;

public final class RealtimeUpdateTask implements TaskCallback {
    public final WeatherTasks.DetailLoader detailLoader;
    public final WeatherTasks.AlmanacLoader almanacLoader;
    public final WeatherTasks.FestivalLoader festivalLoader;
    public final CityInfo cityInfo;
    public final WeatherInfo weather;

    public RealtimeUpdateTask(WeatherTasks.DetailLoader detailLoader, WeatherTasks.AlmanacLoader almanacLoader, WeatherTasks.FestivalLoader festivalLoader, CityInfo cityInfo, WeatherInfo weather) {
        this.detailLoader = detailLoader;
        this.almanacLoader = almanacLoader;
        this.festivalLoader = festivalLoader;
        this.cityInfo = cityInfo;
        this.weather = weather;
    }

    @Override
    public final void run() {
        // applyWeather binds on whatever thread runs this task; unlike loadAllAsync, it does not
        // post to the main thread.
        WeatherTasks.applyWeather(this.detailLoader, this.almanacLoader, this.festivalLoader, this.cityInfo, this.weather);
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
