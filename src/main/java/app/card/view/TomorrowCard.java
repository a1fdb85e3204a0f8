/*
 * Tomorrow-forecast card with the same once-a-day and DateWindow gating as TodayCard. shouldShow
 * decides on device time, and onShown marks the DailyFlag. createView fetches tomorrow's daily
 * item by adding one day to ServerTime's corrected time and fills the icon, skycon and range only
 * when that item exists, while it always sets the title and city.
 */
package app.card.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weatherrada.adway.R;

import date.stamp.DailyFlag;
import date.stamp.DateWindow;
import app.location2.WeatherInfo;
import app.log.AppLog;
import app.util.ServerTime;

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class TomorrowCard extends CardBase {

    private DailyFlag tracker = new DailyFlag(StringDecoder.decode(""));
    private WeatherInfo weather;
    private String city;
    public TomorrowCard(WeatherInfo weather) {
        this.weather = weather;
        // The city is read once at construction; a null location throws here rather than in
        // createView.
        this.city = weather.getLocation().getCity();
    }

    @Override
    public void onShown() {
        tracker.markNow();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent)  {
        View root = inflater.inflate(R.layout.wal_iaeqm, parent, true);

        // Adding 86,400,000 ms moves one day ahead. For example, a corrected time of noon today
        // looks up the item covering noon tomorrow.
        WeatherInfo.BeanDaily.BeanItem beanItem = weather.getToDayDaily(ServerTime.INSTANCE.getCorrectedTime() + 86_400_000);
        // When there is no item for tomorrow, those three views keep their layout defaults.
        if (beanItem != null) {
            ImageView ivIcon = root.findViewById(R.id.iv_weather_icon);
            ivIcon.setImageResource(beanItem.getSkycon_08h_20h().getLogo().getDrawableRes());

            TextView tvSkycon = root.findViewById(R.id.tv_skycon);
            tvSkycon.setText(beanItem.get15SkyconAllDay());


            TextView tvTemRange= root.findViewById(R.id.tv_tem_range);
            // The maximum is format argument 0 and the minimum is argument 1.
            tvTemRange.setText(MessageFormat.format(StringDecoder.decode(""),
                    beanItem.getTemperatureMax(), beanItem.getTemperatureMin()));
        }

        // The title is set whether or not a forecast item was found.
        TextView tvTitle = root.findViewById(com.module.push.R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));


        TextView tvCity = root.findViewById(R.id.tv_location);
        tvCity.setText(city);

        return root;
    }

    @Override
    public boolean shouldShow() {
        if (tracker.isToday()) {
            AppLog.info(StringDecoder.decode(""));
            return false;
        } else {
            // Uses System.currentTimeMillis, not the corrected server time that createView uses.
            if (DateWindow.isWithin(StringDecoder.decode(""), StringDecoder.decode(""), System.currentTimeMillis())) {
                return true;
            } else {
                AppLog.infoFormat( StringDecoder.decode(""),  StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
        }
    }
}
