/*
 * Temperature-drop card shown at most once a day. shouldShow compares the average temperatures of
 * today, tomorrow and the day after, and when either day-to-day fall exceeds 3 it stores a
 * formatted trendMessage for createView to show with the city. onShown marks the DailyFlag.
 * shouldShow must run first, because createView leaves the content text untouched while
 * trendMessage is null or empty.
 */
package app.card.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weatherrada.adway.R;

import h.e.a.m.m.d.b0;
import h.e.a.m.m.d.m_2;

import date.stamp.DailyFlag;
import app.location2.WeatherInfo;
import app.log.AppLog;
import app.util.ServerTime;

import app.ui.DensityUtils;

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class TrendCard extends CardBase {

    private DailyFlag tracker = new DailyFlag(StringDecoder.decode(""));
    private WeatherInfo weather;
    private String city;
    /**
     * Set only by a shouldShow call that returns true and never cleared, so a later false result
     * leaves the previous message in place.
     */
    private String trendMessage;
    public TrendCard(WeatherInfo weather) {
        this.weather = weather;
        this.city = weather.getLocation().getCity();
    }

    /**
     * A missing daily item counts as 0 in the differences.
     */
    private int avgTempOf(WeatherInfo.BeanDaily.BeanItem item) {
        if (item == null) return 0;
        return item.getTemperatureAvg();
    }

    @Override
    public void onShown()  {
        tracker.markNow();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.wal_iaeqk, parent, true);
        TextView tvTitle = root.findViewById(com.module.push.R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));

        b0 roundedCorners = new b0(DensityUtils.dp2px(10.0F));
        h.e.a.q.g_2 options = new h.e.a.q.g_2()
                .R0(new m_2(), roundedCorners)
                .t(h.e.a.m.k.h_2.b)
                .I0(true);

        h.e.a.b
                .D(root.getContext())
                .m()
                .k(options)
                .i(com.module.push.R.drawable.bg_out_push_pop_jiang_wen)
                .o()
                .k1((ImageView) root.findViewById(R.id.iv_bg));
        // TextUtils.isEmpty covers both null and "", so a card built before any successful
        // shouldShow keeps the layout's content text.
        if (!TextUtils.isEmpty(trendMessage)) {
            TextView tvContent = root.findViewById(R.id.tv_content);
            // city is format argument 0 and the trend message is argument 1.
            tvContent.setText(MessageFormat.format(StringDecoder.decode(""), city, trendMessage));
        }
        return root;
    }

    @Override
    public boolean shouldShow() {
        if (tracker.isToday()) {
            AppLog.info(StringDecoder.decode(""));
            return false;
        } else {
            long t = ServerTime.INSTANCE.getCorrectedTime();
            int todayAvg = avgTempOf(weather.getToDayDaily(t));
            int tomorrowAvg = avgTempOf(weather.getToDayDaily(t +  86400000));
            int afterTomorrowAvg = avgTempOf(weather.getToDayDaily(t +  2 * 86400000));
            // Positive differences mean a fall. Example: today 20, tomorrow 16 and the day after
            // 15 give diff1 4 and diff2 1, so the card shows with 4. A rise of any size never
            // triggers it.
            int diff1 = todayAvg - tomorrowAvg;
            int diff2 = tomorrowAvg - afterTomorrowAvg;
            // The test is strictly greater than 3, so a fall of exactly 3 does not count.
            if (diff1 > 3 || diff2 > 3) {
                // 需要显示
                trendMessage = MessageFormat.format(StringDecoder.decode(""), Math.max(diff1, diff2));
                return true;
            } else {
                AppLog.info(StringDecoder.decode(""));
                return false;
            }
        }
    }
}
