/*
 * Builds a weather summary dialog from a timestamp and either realtime data or a daily forecast
 * item, which callers set before the dialog is bound. bindDialog writes a formatted time plus a
 * weekday name and wires the close button. With neither data source it reveals the unknown group.
 * Otherwise it reveals the weather group and fills the temperature, sky, air-quality and wind
 * texts. Realtime data takes precedence when both sources are set.
 */
package app.location2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weatherrada.adway.R;

import app.net.callback.ConfigurableDialog;
import app.util.ResourceUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.strings.StringDecoder;
import app.time.DateUtils;

public class WeatherDialog extends ScreenshotPresenter {
    private WeatherInfo.BeanRealtime realtimeData;
    private WeatherInfo.BeanDaily.BeanItem dailyItem;
    /**
     * Read by both getWeekName and the time text. It stays 0 if setTimestamp is never called.
     */
    private long timestamp;

    public WeatherDialog(Context context) {
        super(context);
        setLayoutRes(R.layout.wal_iadsk);
        setCancelable(true);
    }

    private String getWeekName() {
        // Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so the default empty label is
        // reached only if the helper returns some other number.
        switch (DateUtils.getCalendarField(timestamp, Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return StringDecoder.decode("");
            case Calendar.MONDAY:
                return StringDecoder.decode("");
            case Calendar.TUESDAY:
                return StringDecoder.decode("");
            case Calendar.WEDNESDAY:
                return StringDecoder.decode("");
            case Calendar.THURSDAY:
                return StringDecoder.decode("");
            case Calendar.FRIDAY:
                return StringDecoder.decode("");
            case Calendar.SATURDAY:
                return StringDecoder.decode("");
            default:
                return "";
        }
    }

    @Override
    public void bindDialog(ConfigurableDialog dialog) {
        // The parent binding runs before any of this dialog's views are looked up or filled.
        super.bindDialog(dialog);
        // 时间
        TextView view_Time = dialog.findViewById(R.id.view_Time);
        // MessageFormat places the formatted time at index 0 and the weekday name at index 1. A
        // fresh SimpleDateFormat is built on every bind.
        view_Time.setText(MessageFormat.format(StringDecoder.decode(""),
                DateUtils.formatTime(timestamp, new SimpleDateFormat(StringDecoder.decode(""))), getWeekName()));
        // 关闭按钮
        dialog.findViewById(com.module.push.R.id.view_Close).setOnClickListener(v -> dialog.dismiss());
        // 天气数据
        TextView view_Temperature = dialog.findViewById(R.id.view_Temperature);
        TextView view_Weather = dialog.findViewById(R.id.view_Weather);
        TextView view_Aqi = dialog.findViewById(R.id.view_Aqi);
        TextView view_Wind = dialog.findViewById(R.id.view_Wind);
        // With neither source set, only the unknown group is shown, and the four text views keep
        // their layout defaults.
        if (this.dailyItem == null && this.realtimeData == null) {
            dialog.findViewById(R.id.group_Unknown).setVisibility(View.VISIBLE);
        } else if (this.realtimeData != null) {
            dialog.findViewById(R.id.group_Weather).setVisibility(View.VISIBLE);
            view_Temperature.setText(MessageFormat.format(StringDecoder.decode(""),
                    realtimeData.getTemperatureMin(), realtimeData.getTemperatureMax()));
            view_Weather.setText(realtimeData.getSkycon_08h_20h().getText());
            view_Aqi.setText(MessageFormat.format(StringDecoder.decode(""),
                    realtimeData.getAqi().getValue(), realtimeData.getAqiEnum().getNames()));
            // The air-quality level's logo becomes the left compound drawable; the top, right and
            // bottom drawables are cleared.
            view_Aqi.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(realtimeData.getAqiEnum().getLogo()), null, null, null);
            // Realtime wind combines the direction description with the speed level.
            view_Wind.setText(MessageFormat.format(StringDecoder.decode(""),
                    realtimeData.getDirection().getDesc(), realtimeData.getSpeed().getLevel()));
        } else {
            // Reached only when realtimeData is null and dailyItem is not.
            dialog.findViewById(R.id.group_Weather).setVisibility(View.VISIBLE);
            view_Temperature.setText(MessageFormat.format(StringDecoder.decode(""),
                    dailyItem.getTemperatureMin(), dailyItem.getTemperatureMax()));
            view_Weather.setText(dailyItem.getSkycon_08h_20h().getText());
            view_Aqi.setText(MessageFormat.format(StringDecoder.decode(""),
                    dailyItem.getAqi().getValue(), dailyItem.getAqiEnum().getNames()));
            view_Aqi.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(dailyItem.getAqiEnum().getLogo()), null, null, null);
            // Daily wind differs from the realtime branch: it uses the average direction and the
            // average speed's value rather than a level.
            view_Wind.setText(MessageFormat.format(StringDecoder.decode(""),
                    dailyItem.getDirection_avg().getDesc(), dailyItem.getSpeed_avg().getValue()));
        }
    }

    /**
     * bindDialog reads all three fields at bind time, so they must be set before the dialog is
     * bound; later changes show only after binding again.
     */
    public void setRealtimeData(WeatherInfo.BeanRealtime realtimeData) {
        this.realtimeData = realtimeData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDailyItem(WeatherInfo.BeanDaily.BeanItem dailyItem) {
        this.dailyItem = dailyItem;
    }

    public void idleLoop53() {
        for (int i = 0; i < 53; i++) {}
    }

    public void idleLoop100() {
        for (int i = 0; i < 100; i++) {}
    }

}
