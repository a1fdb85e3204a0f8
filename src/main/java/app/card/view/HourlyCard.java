/*
 * Hourly-summary card shown at most once a day. shouldShow returns false once the DailyFlag is
 * marked today, and otherwise allows the card only while the current time lies inside a DateWindow
 * span. onShown marks the flag. createView puts the city in the title and the hourly description
 * in the content, over a fixed blue background.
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

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class HourlyCard extends CardBase {

    /**
     * Shared between onShown and shouldShow: after markNow, isToday makes shouldShow refuse for
     * the rest of that day.
     */
    private DailyFlag tracker = new DailyFlag(StringDecoder.decode(""));
    private WeatherInfo weather;
    private String city;
    public HourlyCard(WeatherInfo weather) {
        this.weather = weather;
        // The city is read once at construction, so later location changes in weather are not
        // reflected.
        this.city = weather.getLocation().getCity();
    }
    @Override
    public void onShown() {
        tracker.markNow();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.wal_iaeqi, parent, true);
        ImageView ivBg = root.findViewById(R.id.iv_bg);
        ivBg.setImageResource(com.module.push.R.drawable.bg_out_push_pop_warn_blue);
        TextView tvTitle = root.findViewById(com.module.push.R.id.tv_title);
        tvTitle.setText(MessageFormat.format(StringDecoder.decode(""), city));
        TextView tvContent = root.findViewById(R.id.tv_content);

        // Requires getHourly() to be non-null when createView runs, because shouldShow does not
        // check it.
        tvContent.setText(weather.getHourly().getDescription());
        return root;
    }

    @Override
    public boolean shouldShow() {
        if (tracker.isToday()) {
            AppLog.info(StringDecoder.decode(""));
            return false;

        } else {
            // Uses the device clock from System.currentTimeMillis, whereas RainCard and TrendCard
            // use ServerTime's corrected time.
            if (DateWindow.isWithin(StringDecoder.decode(""), StringDecoder.decode(""), System.currentTimeMillis())) {
                return true;
            } else {
                AppLog.infoFormat( StringDecoder.decode(""),  StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
        }
    }
}
