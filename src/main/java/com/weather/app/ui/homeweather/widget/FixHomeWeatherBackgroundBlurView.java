package com.weather.app.ui.homeweather.widget;

import a.b.g0;
import a.b.h0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import weather.app.model.WeatherStyle;

public class FixHomeWeatherBackgroundBlurView extends FrameLayout {


    public FixHomeWeatherBackgroundBlurView(@g0 Context context) {
        super(context);
        // Every constructor sets the default style, so the view always has a background before
        // setWeatherStyle is called.
        applyDefaultStyle();
    }

    private void applyDefaultStyle() {
        setWeatherStyle(WeatherStyle.DEFAULT);
    }

    public FixHomeWeatherBackgroundBlurView(@g0 Context context, @h0 AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle();
    }

    public FixHomeWeatherBackgroundBlurView(@g0 Context context, @h0 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle();
    }

    public void setWeatherStyle(WeatherStyle weatherStyle) {
        // Replaces the whole background with the style's blur image; a null style throws
        // NullPointerException.
        setBackgroundResource(weatherStyle.getImage_blur());
    }
}
