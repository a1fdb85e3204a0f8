/*
 * Abstract RelativeLayout base for the 24-hour forecast card, declaring how callers feed it: one
 * update taking a time zone and epoch sunrise and sunset, one taking preformatted sun strings,
 * plus clearing and the card's scroll range.
 */
package com.weather.widget.weather.hour24;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.TimeZone;

public abstract class Hour24ViewParent extends RelativeLayout {

    public Hour24ViewParent(Context context) {
        super(context);
    }

    public Hour24ViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Hour24ViewParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void updateForecast(ForecastHourList forecast, TimeZone timeZone, @Nullable Long sunrise, @Nullable Long sunset, long dataTime);

    public abstract void clearData();

    public abstract void updateData(ForecastHourList forecast, @Nullable String sunrise, @Nullable String sunset, long dataTime);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void refreshView() {
    }

    public abstract int[] getHour24ScrollRange();
}
