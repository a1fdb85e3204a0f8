/*
 * Builds the ongoing weather notification from today's weather and calendar data.
 * loadAndShowCalendar works on a background thread: it loads cached weather for the GPS city plus
 * today's day detail, almanac and festival in parallel, then WeatherUpdateTask passes them through
 * loadAllAsync to bindWeatherData on the main thread. showWeather takes city and weather from its
 * caller and loads only the three calendar parts; RealtimeUpdateTask then calls applyWeather,
 * which binds directly. Each loader stores its result in a public field that is read after it
 * completes.
 */
package app.weather.task;

import com.calendar.CommData.DateInfo;

import app.calendar.view.AlmanacInfo;
import app.calendar.view.CalendarRepository;
import app.calendar.view.CalendarService;
import app.calendar.view.DayDetail;
import app.calendar.view.DetailCallback;
import app.calendar.view.FestivalData;
import app.calendar.view.PermissionException;
import app.location2.AlertType;
import app.location2.AqiLevel;
import app.location2.CityInfo;
import app.location2.FetchMode;
import app.location2.LocationPickActivity;
import app.location2.WeatherInfo;
import app.location2.WeatherRepository;
import app.util.SkyconMapper;

import app.notice.NotificationCenter;
import h.m0.j.launcher.NotificationLauncher;
import h.m0.j.notification.NotificationContent;
import h.m0.j.notification.NotificationInfo;
import app.strings.StringDecoder;
import app.calendar.date.DateConfig;
import app.calendar.festival.FestivalFormatter;
import tasks.core.AsyncLoader;

import org.jetbrains.annotations.NotNull;

import java.text.MessageFormat;
import java.util.List;

import app.core.AppContext;
import app.log.Logger;
import app.core.MainThreadRunner;

/**
 * 天气任务
 */
public class WeatherTasks {
    /**
     * Cancels through the shared NotificationCenter instance.
     */
    public static final void releaseResources() {
        NotificationCenter.getInstance().cancel();
    }

    public final static class FestivalLoader extends AsyncLoader {

        /**
         * Written on a background thread, and complete() is posted to the main thread afterwards,
         * so read it only after completion.
         */
        public FestivalData festival;
        private DateInfo date;

        public FestivalLoader(DateInfo date) {
            this.date = date;
        }

        /**
         * Runs on the background thread started by load(); completion is signalled from the main
         * thread.
         */
        private void loadFestival() {
            festival = CalendarRepository.getFestivalInfoByDate(this.date);
            MainThreadRunner.runOnMain(() -> { FestivalLoader.this.complete();});
        }

        @Override
        public void load() throws Throwable {
            MainThreadRunner.runInBackground(() -> {
                loadFestival();
            });
        }
    }

    public final static class AlmanacLoader extends AsyncLoader {

        /**
         * Set by loadAlmanac before completion is posted.
         */
        public AlmanacInfo almanac;
        private DateInfo date;

        public AlmanacLoader(DateInfo date) {
            this.date = date;
        }


        private void loadAlmanac() {
            // The lunar flag for the date is passed along with the date itself.
            almanac = CalendarRepository.getAlmancDayEntity(DateConfig.isLunar(date), date);
            MainThreadRunner.runOnMain(() -> {
                onLoadComplete();
            });
        }

        private void onLoadComplete() {
            // Marks the loader done; it is called only from the main-thread post in loadAlmanac.
            complete();
        }

        @Override
        public void load() throws Throwable {
            MainThreadRunner.runInBackground(() -> {
                loadAlmanac();
            });
        }
    }

    public final static class DetailLoader extends AsyncLoader {

        /**
         * Set by onDetailLoaded just before complete().
         */
        public DayDetail detail;
        private DateInfo date;

        public DetailLoader(DateInfo date) {
            this.date = date;
        }

        private void onDetailLoaded(DayDetail detail) {
            this.detail = detail;
            complete();
        }

        @Override
        public void load() throws Throwable {
            // Unlike the other two calendar loaders, this load() starts no background thread
            // itself; the loader completes when CalendarService invokes the callback.
            boolean lunar = DateConfig.isLunar(date);
            // The method reference makes the service's callback store the detail and complete this
            // loader.
            CalendarService.getInstance().getAlmancDayDetailEntity(lunar, date, new DetailCallback<DayDetail>(this::onDetailLoaded));
        }
    }

    public final static class WeatherLoader extends AsyncLoader {

        /**
         * Both are set during load(). cityInfo stays null when there is no GPS city, and weather
         * stays null when loading fails.
         */
        public CityInfo cityInfo;
        public WeatherInfo weather;

        @Override
        public void load() throws Throwable {
            // 获取天气
            WeatherRepository repository = WeatherRepository.Companion.getInstanceLazy();
            // A null GPS city fails the loader with PermissionException and returns, so no fetch
            // starts and weather stays null.
            this.cityInfo = repository.getGpsCity();
            if (this.cityInfo == null) {
                fail(new PermissionException(StringDecoder.decode("")));
                return;
            }
            // CACHE_ONLY asks for stored weather only, and the result arrives through the listener
            // below.
            repository.fetchWeather(this.cityInfo, null, FetchMode.CACHE_ONLY, new WeatherRepository.WeatherListenerAdapter() {
                @Override
                public void onUpdated(@NotNull WeatherInfo info) {
                    super.onUpdated(info);
                    // weather is assigned before finishLoad, so a follow-up task that reads it
                    // after completion sees the value.
                    weather = info;
                    finishLoad(WeatherLoader.this);
                }

                @Override
                public void onError(@NotNull Throwable error) {
                    super.onError(error);
                    // Fetch errors fail the loader with the same throwable.
                    failLoad(WeatherLoader.this, error);
                }
            });
        }

        /**
         * Static helpers that let the anonymous listener complete or fail its enclosing loader.
         */
        public static void finishLoad(WeatherLoader loader) {
            loader.complete();
        }

        public static void failLoad(WeatherLoader loader, Throwable error) {
            loader.fail(error);
        }
    }

    /**
     * 在主线程绑定已加载的数据
     */
    public static void loadAllAsync(final WeatherLoader weatherLoader, final DetailLoader detailLoader, final AlmanacLoader almanacLoader, final FestivalLoader festivalLoader) {
        // The five values are read here, on the calling thread, and captured for the main-thread
        // post, so reassigning a loader field afterwards does not reach the bind.
        final CityInfo cityInfo = weatherLoader.cityInfo;
        final WeatherInfo weather = weatherLoader.weather;
        final DayDetail detail = detailLoader.detail;
        final AlmanacInfo almanac = almanacLoader.almanac;
        final FestivalData festival = festivalLoader.festival;
        MainThreadRunner.runOnMain(() -> bindWeatherData(cityInfo, weather, detail, almanac, festival));
    }

    /**
     * Takes the same inputs as loadAllAsync, but city and weather come from the caller and
     * bindWeatherData runs on the current thread.
     */
    public static void applyWeather(final DetailLoader detailLoader, final AlmanacLoader almanacLoader, final FestivalLoader festivalLoader, final CityInfo cityInfo, final WeatherInfo weather) {
        final DayDetail detail = detailLoader.detail;
        final AlmanacInfo almanac = almanacLoader.almanac;
        final FestivalData festival = festivalLoader.festival;
        bindWeatherData(cityInfo, weather, detail, almanac, festival);
    }

    public final static void reportDefaultEvent() {
        // Builds a plain notification with decoded subtext and content and shows it with show(),
        // not the update() used for the weather notification.
        NotificationInfo info = new NotificationInfo();
        info.setSubText(StringDecoder.decode(""));
        info.setContent(StringDecoder.decode(""));
        NotificationCenter.getInstance().show(info);
    }

    public final static void loadAndShowCalendar() {
        // Returns before any background work starts when notifications are disabled.
        if (NotificationCenter.isEnabled() == false) {
            return;
        }
        // 后台执行任务
        MainThreadRunner.runInBackground(() -> {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            // All three calendar loaders share one date, so they describe the same day.
            DateInfo date = DateConfig.getToday();
            WeatherLoader weatherLoader = new WeatherLoader();
            DetailLoader detailLoader = new DetailLoader(date);
            AlmanacLoader almanacLoader = new AlmanacLoader(date);
            FestivalLoader festivalLoader = new FestivalLoader(date);
            // The four loaders run in parallel; WeatherUpdateTask runs after them and reads their
            // fields.
            AsyncLoader
                    .parallel(weatherLoader, detailLoader, almanacLoader, festivalLoader)
                    .then(new WeatherUpdateTask(weatherLoader, detailLoader, almanacLoader, festivalLoader))
                    .execute();
        });
    }

    /**
     * 显示天气信息
     */
    public final static void showWeather(final CityInfo cityInfo, final WeatherInfo weather) {
        if (NotificationCenter.isEnabled() == false) {
            return;
        }
        // Only the calendar loaders are needed here, because city and weather come from the
        // caller.
        DateInfo date = DateConfig.getToday();
        DetailLoader detailLoader = new DetailLoader(date);
        AlmanacLoader almanacLoader = new AlmanacLoader(date);
        FestivalLoader festivalLoader = new FestivalLoader(date);
        AsyncLoader
                .parallel(detailLoader, almanacLoader, festivalLoader)
                .then(new RealtimeUpdateTask(detailLoader, almanacLoader, festivalLoader, cityInfo, weather))
                .execute();
    }

    private static void bindWeatherData(CityInfo cityInfo, WeatherInfo weather, DayDetail detail, AlmanacInfo almanac, FestivalData festival) {
        // Without a city or weather, no notification is built; this is the case after
        // WeatherLoader fails for a missing GPS city.
        if (cityInfo == null || weather == null) {
            return;
        }
        // Checked again at bind time, because loading ran asynchronously after the entry point's
        // own check.
        if (NotificationCenter.isEnabled() == false) {
            return;
        }
        // Any exception while building, including one from a null detail or festival, is logged,
        // and update() is then never reached, so the notification is not updated.
        try {
            WeatherInfo.BeanRealtime realtime = weather.getRealtime();
            // The icon resource of the realtime sky condition goes through SkyconMapper to become
            // the thumbnail.
            int dayIcon = realtime.getSkycon().getLogo().getIconRes();
            NotificationContent content = new NotificationContent();
            content.setThumbnail(new NotificationContent.Thumbnail(SkyconMapper.map(dayIcon)));
            // Progress takes the current, minimum and maximum temperature, in that order.
            content.setProgress(new NotificationContent.Progress(realtime.getTemperature(), realtime.getTemperatureMin(), realtime.getTemperatureMax()));
            String festivalStr;
            // Without festival info, the date line is formatted with month, day and weekday; with
            // it, the formatted festival is added as a fourth argument.
            if (festival.festivalInfo == null) {
                festivalStr = MessageFormat.format(StringDecoder.decode(""), detail.chinaMonth, detail.chinaDay, detail.dayOfWeek);
            } else {
                Logger.debug(StringDecoder.decode("") + festival.festivalInfo);
                festivalStr = MessageFormat.format(StringDecoder.decode(""), detail.chinaMonth, detail.chinaDay, detail.dayOfWeek, FestivalFormatter.format(festival));
            }
            // Spaces in the suitable list, and in the avoid list on the next line, are replaced by
            // a decoded string before each list is formatted into its own line.
            String yi = MessageFormat.format(StringDecoder.decode(""), detail.suitable.replaceAll(" ", StringDecoder.decode("")));
            String ji = MessageFormat.format(StringDecoder.decode(""), detail.avoid.replaceAll(" ", StringDecoder.decode("")));
            content.setMeta(new NotificationContent.Meta(festivalStr, yi, ji));
            // The label shows the city title and is visible only when the city's GPS icon flag is
            // set.
            content.setLabel(new NotificationContent.Label(cityInfo.getHomeWeatherTitle()).setVisible(cityInfo.isShowGpsIco()));

            // The timestamp is the city's fresh-until time from the weather repository.
            long freshUntil = WeatherRepository.Companion.getInstanceLazy().getFreshUntil(cityInfo);
            content.setTimestamp(new NotificationContent.Timestamp(freshUntil));
            // 显示 AQI
            AqiLevel aqi = realtime.getAqiEnum();
            // The AQI badge uses the level's logo and names; the (int) cast drops any fraction, so
            // 57.8 would show as 57.
            content.setInfo(new NotificationContent.Badge(aqi.getLogo(), aqi.getNames(), (int) realtime.getAqi().getValue()));
            // 显示天气预警
            WeatherInfo.BeanAlert alert = weather.getAlert();
            if (alert != null) {
                List<WeatherInfo.BeanAlert.BeanItem> alertItems = alert.getItem();
                // Only the first alert is shown; a missing or empty alert list leaves the summary
                // unset.
                if (alertItems != null && !alertItems.isEmpty()) {
                    WeatherInfo.BeanAlert.BeanItem first = alertItems.get(0);
                    AlertType type = first.getCodeType();
                    // The level value comes from the alert level's getBgid_bit.
                    int level = first.getCodeLevel().getBgid_bit();
                    content.setSummary(new NotificationContent.Summary(type.getText(), type.getLogo(), level));
                }
            }
            // 点击跳转
            content.setPendingIntent(NotificationLauncher.createActivityPendingIntent(AppContext.getContext(), LocationPickActivity.class));
            // 显示通知
            NotificationCenter.getInstance().update(content);
        } catch (Exception e) {
            // Errors are only logged and never rethrown.
            Logger.error(e);
        }
    }

    /**
     * Shows the given NotificationInfo through the shared center.
     */
    public final static void sendEvent(NotificationInfo info) {
        NotificationCenter.getInstance().show(info);
    }
}
