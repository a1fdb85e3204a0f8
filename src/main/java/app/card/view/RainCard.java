/*
 * Rainfall card shown at most once a day. shouldShow asks isRainOn about today and the next two
 * days, using ServerTime's corrected clock, and onShown marks the DailyFlag. createView does not
 * read weather; it only passes the rainfall drawable and the iv_bg view to a builder chain.
 */
package app.card.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weatherrada.adway.R;

import h.e.a.m.m.d.b0;
import h.e.a.m.m.d.m_2;

import date.stamp.DailyFlag;
import app.location2.WeatherInfo;
import app.log.AppLog;
import app.util.ServerTime;

import app.ui.DensityUtils;

import app.strings.StringDecoder;

public class RainCard extends CardBase {

    private DailyFlag tracker = new DailyFlag(StringDecoder.decode(""));
    private WeatherInfo weather;

    public RainCard(WeatherInfo weather) {
        this.weather = weather;
    }

    /**
     * A day counts as rainy only when getSkycon_08h_20h().toForecastType() returns 1. A day with
     * no daily item counts as not rainy.
     */
    private boolean isRainOn(long time) {
        WeatherInfo.BeanDaily.BeanItem item = weather.getToDayDaily(time);
        if (item == null) return false;
        return item.getSkycon_08h_20h().toForecastType() == 1;
    }

    @Override
    public void onShown() {
        tracker.markNow();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.wal_iaeql,  parent, true);
        // DensityUtils converts 10 dp to pixels for b0, so the value scales with screen density.
        b0 roundedCorners = new b0(DensityUtils.dp2px(10.0F));
        h.e.a.q.g_2 options = new h.e.a.q.g_2()
                .R0(new m_2(), roundedCorners)
                .t(h.e.a.m.k.h_2.b)
                .I0(true);
        h.e.a.b
                .D(root.getContext())
                .m()
                .k(options)
                .i(com.module.push.R.drawable.bg_out_push_pop_rainfall)
                .o()
                .k1((ImageView) root.findViewById(R.id.iv_bg));
        return root;
    }

    @Override
    public boolean shouldShow() {
        if (tracker.isToday()) {
            AppLog.info(StringDecoder.decode(""));
            return false;
        } else {
            // 判断最近3天是否有雨
            long t = ServerTime.INSTANCE.getCorrectedTime();
            // 86400000 ms is one day, so the probes are now, now plus 24 hours and now plus 48
            // hours. The || stops at the first rainy day.
            if (isRainOn(t) || isRainOn( t + 86400000) || isRainOn(t + 2 * 86400000)) {
                return true;
            }
            AppLog.info(StringDecoder.decode(""));
            return false;
        }
    }
}
