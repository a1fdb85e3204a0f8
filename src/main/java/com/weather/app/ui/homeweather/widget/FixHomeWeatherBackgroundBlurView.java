/*
 * Shows a blurred weather background. Every constructor applies WeatherStyle.DEFAULT, and
 * setWeatherStyle later swaps in the drawable resource that a style's getImage_blur returns.
 */
package com.weather.app.ui.homeweather.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import weather.app.model.WeatherStyle;

public class FixHomeWeatherBackgroundBlurView extends FrameLayout {


    public FixHomeWeatherBackgroundBlurView(@NonNull Context context) {
        super(context);
        applyDefaultStyle();
    }

    private void applyDefaultStyle() {
        setWeatherStyle(WeatherStyle.DEFAULT);
    }

    public FixHomeWeatherBackgroundBlurView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle();
    }

    public FixHomeWeatherBackgroundBlurView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle();
    }

    public void setWeatherStyle(WeatherStyle weatherStyle) {
        // Replaces any background set before, including one from XML attributes; a null style
        // throws NullPointerException here.
        setBackgroundResource(weatherStyle.getImage_blur());
    }
}
