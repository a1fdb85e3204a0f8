/*
 * Card view that shows the 24-hour forecast: it inflates a layout holding a horizontal scroll
 * view, a chart view (baseView) and labels for sunrise, sunset, temperature range, AQI and wind.
 * updateData stores the hourly list and data time and hands this view to baseView through setData.
 * This view also registers itself as baseView's Hour24Listener, whose methods supply rows and data
 * time and receive temperature labels, layout sizes and refresh requests. Scroll offsets and touch
 * start and end from the scroll view are relayed to baseView. The ready flag, set only after
 * inflation succeeds, makes updateData and getHour24ScrollRange do nothing before that.
 */
package com.weather.widget.weather.hour24;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.ui.scroll.nested.api.ScrollableChild;

import com.weather.widget.weather.FixHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import com.weatherrada.adway.R;

import app.ui.DensityUtils;

public class Hour24View extends Hour24ViewParent implements Hour24BaseView.Hour24Listener, ScrollableChild {

    private ConstraintLayout parentLayout;
    private Day15Hour24HorizontalScrollView scrollView;
    private Hour24BaseView baseView;
    private TextView titleText;
    private SimpleDateFormat timeFormat;
    private TextView sunriseText;
    private TextView sunsetText;

    private List<ForecastHourList.ForecastHour> forecastHours;

    /**
     * Latest and previous horizontal offsets recorded on each scroll callback.
     */
    private int scrollX = 0;
    private int oldScrollX = 0;

    private TextView lowTempText, hiTempText, aqiText, windText;

    private FixHorizontalScrollView.OnUserScrollListener scrollListener;

    private TextView nowText;

    /**
     * True only after initViews has inflated the layout and found its views.
     */
    private boolean ready = false;
    private long dataTime = 0;

    @Nullable
    private TextView descText;
    /**
     * Whether the first column shows the current-time label; read from the isShowNow attribute and
     * changeable through setShowNow.
     */
    private boolean showNow;

    public Hour24View(Context context) {
        this(context, null);
    }

    public Hour24View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Hour24View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attribute is read before initViews because initViews passes showNow to baseView and
        // to setShowNow.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Hour24View);
        showNow = a.getBoolean(R.styleable.Hour24View_isShowNow, false);
        a.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        ready = false;

        View rootView = null;
        // A failed inflation is swallowed and leaves ready false, so the view stays empty rather
        // than failing construction.
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_24hours, this, true);
        } catch (Exception ignored) {
        }
        if (rootView == null) {
            return;
        }

        parentLayout = rootView.findViewById(R.id.hour24_parent);
        scrollView = rootView.findViewById(R.id.hour24_scroll_view);
        descText = rootView.findViewById(R.id.tv_desc);
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY, flag) -> onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY, flag));
        scrollView.setOnTouchStateChangeListener(new Day15Hour24HorizontalScrollView.TouchStateListener() {
            @Override
            public void onTouchDown() {
                if (baseView != null) {
                    baseView.onTouchStart();
                }
            }

            @Override
            public void onTouchUp() {
                if (baseView != null) {
                    baseView.onTouchEnd();
                }
            }
        });

        baseView = rootView.findViewById(R.id.weather_hour24);
        baseView.setNeedShowTimeNow(showNow);
        titleText = rootView.findViewById(R.id.hour24_title_text);
        lowTempText = rootView.findViewById(R.id.tv_24_low_temp);
        hiTempText = rootView.findViewById(R.id.tv_24_hi_temp);
        aqiText = rootView.findViewById(R.id.tv_24_aqi_text);
        windText = rootView.findViewById(R.id.tv_24_wind_text);
        sunriseText = rootView.findViewById(R.id.hour24_sunrise);
        sunsetText = rootView.findViewById(R.id.hour24_sunset);
        nowText = rootView.findViewById(R.id.tv_now);
        setShowNow(showNow);
        baseView.setHour24Listener(this);

        // Falls back to the 24-hour pattern when the system setting cannot be read.
        boolean is24HourFormat = true;
        try {
            is24HourFormat = DateFormat.is24HourFormat(rootView.getContext());
        } catch (Exception ignored) {

        }
        if (is24HourFormat) {
            timeFormat = new SimpleDateFormat("HH:mm", getContext().getResources().getConfiguration().locale);
        } else {
            timeFormat = new SimpleDateFormat("hh:mm", getContext().getResources().getConfiguration().locale);
        }
        ready = true;
    }

    /**
     * Relays each scroll change to baseView with the new and old offsets, then keeps the
     * current-time label aligned with the strip.
     */
    private void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY, byte flag) {
        if (baseView != null) {
            baseView.onHorizontalScroll(scrollX, oldScrollX);
        }

        // A change that starts from offset 0 is not reported: scrolling from 0 to 15 stays silent,
        // while 15 to 30 calls onUserScroll.
        if (scrollListener != null && oldScrollX != 0) {
            scrollListener.onUserScroll();
        }
        if (nowText != null) {
            // Scrolling the label's own content by the strip offset moves its text together with
            // the chart columns.
            nowText.scrollTo(scrollX, 0);
        }
        this.scrollX = scrollX;
        this.oldScrollX = oldScrollX;
    }

    private void onLayoutReady() {
    }

    @Override
    public void updateForecast(ForecastHourList forecast, TimeZone timeZone, @Nullable Long sunrise, @Nullable Long sunset, long dataTime) {

    }

    @Override
    public void updateData(ForecastHourList forecast, @Nullable String sunrise, @Nullable String sunset, long dataTime) {
        if (!ready) {
            return;
        }
        // The list and time are stored before setData so getData and getDataTime already return
        // the new values if they are called during it; the list is held by reference, not copied.
        forecastHours = forecast.mForecastHour;
        this.dataTime = dataTime;
        baseView.setData(TimeZone.getDefault(), 0, 0, this);
        setSunTexts(sunrise, sunset);
        setDescText(forecast);
    }

    /**
     * Formats sunrise and sunset, given as epoch milliseconds, with the locale time pattern; both
     * must be non-null and positive, otherwise both labels are hidden together.
     */
    private void setSunTimes(@Nullable Long sunrise, @Nullable Long sunset) {
        if (sunrise != null && sunrise > 0 && sunset != null && sunset > 0) {
            sunriseText.setVisibility(VISIBLE);
            sunsetText.setVisibility(VISIBLE);
            sunriseText.setText(timeFormat.format(sunrise));
            sunsetText.setText(timeFormat.format(sunset));
        } else {
            sunriseText.setVisibility(INVISIBLE);
            sunsetText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows both preformatted labels only when each is non-empty; INVISIBLE rather than GONE keeps
     * their space in the layout.
     */
    private void setSunTexts(@Nullable String sunrise, @Nullable String sunset) {
        if (!TextUtils.isEmpty(sunrise) && !TextUtils.isEmpty(sunset)) {
            sunriseText.setVisibility(VISIBLE);
            sunsetText.setVisibility(VISIBLE);
            sunriseText.setText(sunrise);
            sunsetText.setText(sunset);
        } else {
            sunriseText.setVisibility(INVISIBLE);
            sunsetText.setVisibility(INVISIBLE);
        }
    }

    private void setDescText(ForecastHourList forecast) {
        // descText is null when the inflated layout has no tv_desc view; an empty description
        // removes the label with GONE.
        if (descText != null) {
            String desc = forecast.mDesc;
            if (TextUtils.isEmpty(desc)) {
                descText.setVisibility(GONE);
            } else {
                descText.setText(desc);
                descText.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    public void onTempRangeChanged(@NotNull String high, @NotNull String low) {
        hiTempText.setText(high);
        lowTempText.setText(low);
    }

    /**
     * Off the main thread, an attached view posts to its own queue, while a detached one uses a
     * main-looper Handler so the call is not held until attachment.
     */
    @Override
    public void notifyLayoutReady() {
        // onLayoutReady always runs on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            onLayoutReady();
        } else {
            if (ViewCompat.isAttachedToWindow(this)) {
                post(() -> onLayoutReady());
            } else {
                new Handler(Looper.getMainLooper()).post(() -> onLayoutReady());
            }
        }

    }

    @Override
    public void updateLayout(int textHiTop, boolean aqiVisible, boolean windVisible, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) hiTempText.getLayoutParams();
        // The high-temperature label sits 13 dp above the given offset; at a density of 3, a
        // textHiTop of 100 px gives a bottom margin of 100 - 39 = 61 px.
        params.bottomMargin = textHiTop - DensityUtils.dp2px(13.0F);
        hiTempText.setLayoutParams(params);

        aqiText.setVisibility(aqiVisible ? VISIBLE : GONE);
        windText.setVisibility(windVisible ? VISIBLE : GONE);

        ViewGroup.LayoutParams lp = baseView.getLayoutParams();
        lp.height = height;
        baseView.setLayoutParams(lp);
    }

    @Override
    public void requestRefresh() {
        refreshView();
    }

    /**
     * Builds chart rows from the stored hours in order. Returns null when there is no list or it
     * is empty. The loop stops at the first null entry, so later hours are dropped. Hours with an
     * empty wind level are skipped, and an hour whose setters throw NumberFormatException is left
     * out. For hours [A, B without wind, null, C] the result is [A].
     */
    @Override
    public List<Hour24BaseView.HourData> getData() {
        if (forecastHours == null || forecastHours.isEmpty()) {
            return null;
        }

        List<Hour24BaseView.HourData> data = new ArrayList<>(forecastHours.size());

        for (ForecastHourList.ForecastHour forecastHour : forecastHours) {
            if (forecastHour == null) {
                break;
            }

            Hour24BaseView.HourData hour24Data = new Hour24BaseView.HourData(forecastHour.mTemperature, forecastHour.mIcon, forecastHour.mCondition, forecastHour.mPredictTime);

            if (!TextUtils.isEmpty(forecastHour.mWindLevel)) {
                try {
                    hour24Data.setWindLevel(forecastHour.mWindLevel);
                    hour24Data.setWindSpeed(forecastHour.mWindSpeed);
                    hour24Data.setWindDir(forecastHour.mWindDir);
                    hour24Data.setAqiDesc(forecastHour.mAqiDesc);
                    hour24Data.setAqiLevel(forecastHour.mAqiLevel);
                    hour24Data.setAqiValue(forecastHour.mAqiValue);
                    hour24Data.setAqiLevelColor(forecastHour.mAqiLevelColor);
                    hour24Data.setAqiLevelColorLight(forecastHour.mAqiLevelColorLight);
                    data.add(hour24Data);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    @Override
    public long getDataTime() {
        return dataTime;
    }

    @Override
    public void setKeepLineStay(boolean keepLineStay) {

    }

    @Override
    public int[] getHour24ScrollRange() {
        // Returns {0, 0} before the layout is ready and {0, height} after.
        int[] result = new int[2];
        if (!ready) {
            return result;
        }
        result[0] = 0;
        result[1] = getHeight();
        return result;
    }

    public void setScrollListener(FixHorizontalScrollView.OnUserScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void refreshView() {
        if (baseView != null) {
            baseView.refresh();
        }
    }

    /**
     * Overrides View.scrollTo so callers move the inner strip with a smooth scroll instead of
     * scrolling this container's own content.
     */
    @Override
    public void scrollTo(int x, int y) {
        scrollView.smoothScrollTo(x, y);
    }

    /**
     * Stores the flag even before nowText exists; initViews calls this again once the label is
     * found, and the label switches between two fixed text and colour pairs.
     */
    public void setShowNow(boolean isShowNow) {
        showNow = isShowNow;
        if (nowText != null) {
            if (isShowNow) {
                nowText.setTextColor(0xFFF58923);
                nowText.setText("现在");
            } else {
                nowText.setTextColor(0xFF7A7A7A);
                nowText.setText("0时");
            }
        }
    }
}
