package app.home.forecast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.strings.StringDecoder;
import app.weather.format.DateParser;

import app.location2.CurrentWeather;
import app.location2.ForecastTabs;
import app.location2.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import l.a.h_2;

import org.jetbrains.annotations.Nullable;

/**
 * 天气视图模型
 */
public class HomeWeatherViewModel {

    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableField<List<ForecastTabs.Tab>> forecastTabs = new ObservableField<>();
    public final ObservableInt aqiLevel = new ObservableInt();

    public void bindCurrent(@Nullable CurrentWeather current) {
        if (current != null) {
            summary.set(current.getSummary());
            visible.set(current.isVisible());
        } else {
            visible.set(false);
            summary.set(StringDecoder.decode(""));
        }
    }

    public void bindDaily(WeatherInfo weather) {
        if (weather == null) {
            // 清空内容
            forecastTabs.set(null);
        } else {
            List<ForecastTabs.Tab> tabs = new ArrayList<>();
            for (int i = 0; i < weather.getDaily().getItem().size(); i++) {
                WeatherInfo.BeanDaily.BeanItem item = weather.getDaily().getItem().get(i);
                long time = DateParser.INSTANCE.parseTimestamp(item.getDate());
                int icon = item.getSkycon_08h_20h().getLogo().getIconRes();
                int temp = item.getTemperatureMax();
                tabs.add(new ForecastTabs.Tab(time, icon, temp));
            }
            forecastTabs.set(tabs);
        }
    }

    public void setAqiLevel(@h_2 int level) {
        this.aqiLevel.set(level);
    }
}
