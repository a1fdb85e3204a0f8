/*
 * Holds data-binding observables for the home weather header: the current summary and its
 * visibility, one forecast tab per daily item, and the selected tab index. bindCurrent and
 * bindDaily each write only their own fields, so they can be called independently and in either
 * order.
 */
package app.home.forecast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.strings.StringDecoder;
import app.weather.format.DateParser;

import app.location2.CurrentWeather;
import com.weather.widget.weather.Day15TabLayoutView;
import app.location2.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 天气视图模型
 */
public class HomeWeatherViewModel {

    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableField<List<Day15TabLayoutView.Tab>> forecastTabs = new ObservableField<>();
    public final ObservableInt selectedIndex = new ObservableInt();

    public void bindCurrent(@Nullable CurrentWeather current) {
        if (current != null) {
            summary.set(current.getSummary());
            visible.set(current.isVisible());
        } else {
            // A null current hides the header and replaces the summary with a decoded string.
            visible.set(false);
            summary.set(StringDecoder.decode(""));
        }
    }

    public void bindDaily(WeatherInfo weather) {
        // A null at any level (weather, its daily bean or the item list) sets the tabs to null so
        // bound views clear.
        if (weather == null || weather.getDaily() == null || weather.getDaily().getItem() == null) {
            // 清空内容
            forecastTabs.set(null);
        } else {
            List<Day15TabLayoutView.Tab> tabs = new ArrayList<>();
            for (int i = 0; i < weather.getDaily().getItem().size(); i++) {
                WeatherInfo.BeanDaily.BeanItem item = weather.getDaily().getItem().get(i);
                // Each tab takes the parsed date as a timestamp, the logo of the 08h–20h sky
                // condition and the maximum temperature, keeping the list order.
                long time = DateParser.INSTANCE.parseTimestamp(item.getDate());
                int icon = item.getSkycon_08h_20h().getLogo().getLogo();
                int temp = item.getTemperatureMax();
                tabs.add(new Day15TabLayoutView.Tab(time, icon, temp));
            }
            forecastTabs.set(tabs);
        }
    }

    /**
     * The index is stored as given and is not checked against the number of tabs.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex.set(index);
    }
}
