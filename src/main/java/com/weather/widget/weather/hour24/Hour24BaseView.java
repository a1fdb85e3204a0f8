/*
 * setData pulls the hour list from the listener, places one point per hour at the centre of a 50
 * dp column, builds the smoothed curve once, and reports the temperature range and layout back to
 * the listener. onDraw only reads the stored points and curve, so setData must run again whenever
 * the data changes. onMeasure makes the view as wide as all its columns; for example, 24 hours
 * give 1200 dp.
 */
package com.weather.widget.weather.hour24;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.location2.BezierPathUtils;
import app.ui.DensityUtils;
import app.util.ResourceUtils;

/**
 * The hourly chart inside Hour24View: one column per hour with its time, weather icon, temperature on a curve
 * and wind level. Its data comes from the listener (getData), read on setData.
 */
public class Hour24BaseView extends View {

    /**
     * Callbacks to the host, which supplies the hours through getData and is told the temperature
     * range and layout after each setData.
     */
    public interface Hour24Listener {
        void onTempRangeChanged(@NotNull String high, @NotNull String low);

        void notifyLayoutReady();

        void updateLayout(int textHiTop, boolean aqiVisible, boolean windVisible, int height);

        void requestRefresh();

        List<HourData> getData();

        long getDataTime();

        void setKeepLineStay(boolean keepLineStay);
    }

    /**
     * One hour's values: the first four are fixed at construction, and the wind and air-quality
     * fields are filled by setters afterwards.
     */
    public static class HourData {
        final int temperature;
        final int icon;
        final String condition;
        final long predictTime;
        String windLevel;
        int windSpeed;
        String windDir;
        String aqiDesc;
        int aqiLevel;
        int aqiValue;
        int aqiLevelColor;
        int aqiLevelColorLight;

        public HourData(int temperature, int icon, String condition, long predictTime) {
            this.temperature = temperature;
            this.icon = icon;
            this.condition = condition;
            this.predictTime = predictTime;
        }

        public void setWindLevel(String windLevel) { this.windLevel = windLevel; }

        public void setWindSpeed(int windSpeed) { this.windSpeed = windSpeed; }

        public void setWindDir(String windDir) { this.windDir = windDir; }

        public void setAqiDesc(String aqiDesc) { this.aqiDesc = aqiDesc; }

        public void setAqiLevel(int aqiLevel) { this.aqiLevel = aqiLevel; }

        public void setAqiValue(int aqiValue) { this.aqiValue = aqiValue; }

        public void setAqiLevelColor(int aqiLevelColor) { this.aqiLevelColor = aqiLevelColor; }

        public void setAqiLevelColorLight(int aqiLevelColorLight) { this.aqiLevelColorLight = aqiLevelColorLight; }
    }

    /**
     * Column width in pixels; it sets each point's x and the view's measured width.
     */
    private final int columnWidth = DensityUtils.dp2px(50f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path curve = new Path();
    private final ResourceUtils.IconCache icons = ResourceUtils.createIconCache();
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
    private Hour24Listener listener;
    private List<HourData> data;
    private final List<PointF> points = new ArrayList<>();
    private boolean showTimeNow;

    public Hour24BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedShowTimeNow(boolean showTimeNow) {
        this.showTimeNow = showTimeNow;
    }

    public void setHour24Listener(Hour24Listener listener) {
        this.listener = listener;
    }

    public void onTouchStart() {
    }

    public void onTouchEnd() {
    }

    public void onHorizontalScroll(int scrollX, int oldScrollX) {
        invalidate();
    }

    public void setData(TimeZone timeZone, int scrollX, int scrollY, Hour24Listener listener) {
        this.listener = listener;
        hourFormat.setTimeZone(timeZone);
        data = listener.getData();
        // The old points and curve are cleared even for empty data, so an empty or null list
        // leaves nothing to draw and onDraw returns early.
        points.clear();
        curve.reset();
        if (data != null && !data.isEmpty()) {
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (HourData hour : data) {
                min = Math.min(min, hour.temperature);
                max = Math.max(max, hour.temperature);
            }
            float top = DensityUtils.dp2px(70f), bottom = DensityUtils.dp2px(120f);
            for (int i = 0; i < data.size(); i++) {
                // share is 0 for the coldest hour and 1 for the warmest, and a flat range uses 0.5
                // to avoid dividing by zero. With min 18 and max 26, an hour at 22 gives 0.5 and
                // is placed at 95 dp, halfway between the 120 dp bottom and the 70 dp top.
                float share = max == min ? 0.5f : (data.get(i).temperature - min) / (float) (max - min);
                // x is the column centre: index 2 with 50 dp columns sits at 125 dp.
                points.add(new PointF(columnWidth * (i + 0.5f), bottom - share * (bottom - top)));
            }
            BezierPathUtils.INSTANCE.buildSmoothPath(curve, points);
            listener.onTempRangeChanged(String.valueOf(max), String.valueOf(min));
            // Passes the curve's top as the top of the temperature text, with the AQI row hidden,
            // the wind row shown and a total height of 160 dp.
            listener.updateLayout((int) top, false, true, DensityUtils.dp2px(160f));
        }
        // The width depends on the number of hours, so a new measure is needed, not only a redraw.
        requestLayout();
        invalidate();
        // Runs for null or empty data too, while the range and layout reports above run only when
        // there are hours.
        listener.notifyLayoutReady();
    }

    /**
     * Rebuilds from the listener's current data, keeping the last time zone; does nothing until a
     * listener is set.
     */
    public void refresh() {
        if (listener != null) {
            setData(hourFormat.getTimeZone(), 0, 0, listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height follows the parent's measure spec, or the minimum height when the spec is
        // unspecified.
        int count = data == null ? 0 : data.size();
        setMeasuredDimension(count * columnWidth, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            return;
        }
        // The curve is stroked first; the paint then switches to fill for the text, icons and
        // dots, so these settings must stay in this order.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
        paint.setColor(Color.WHITE);
        canvas.drawPath(curve, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtils.sp2px(12f));
        for (int i = 0; i < data.size(); i++) {
            HourData hour = data.get(i);
            PointF point = points.get(i);
            // Each column has fixed rows from the top: time at 14 dp, icon at 40 dp and wind level
            // at 145 dp. Only the temperature follows the curve, drawn 10 dp above its dot.
            String time = hourFormat.format(hour.predictTime);
            BezierPathUtils.INSTANCE.drawTextCenterVertical(canvas, time, point.x, DensityUtils.dp2px(14f), paint);
            // An icon id of 0 is skipped, which leaves that hour's icon row blank.
            if (hour.icon != 0) {
                BezierPathUtils.INSTANCE.drawBitmapCenter(canvas, icons.get(hour.icon), point.x, DensityUtils.dp2px(40f), paint);
            }
            canvas.drawCircle(point.x, point.y, DensityUtils.dpToPx(3f), paint);
            BezierPathUtils.INSTANCE.drawTextCenterVertical(canvas, String.valueOf(hour.temperature), point.x, point.y - DensityUtils.dp2px(10f), paint);
            BezierPathUtils.INSTANCE.drawTextCenterVertical(canvas, hour.windLevel, point.x, DensityUtils.dp2px(145f), paint);
        }
    }
}
