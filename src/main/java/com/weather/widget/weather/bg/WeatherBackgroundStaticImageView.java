/*
 * Shows a weather style's image as the view's background drawable, and the view draws nothing of
 * its own.
 */
package com.weather.widget.weather.bg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import core.common.module.weather.background.drawable.ImageDrawable;

import app.weather.res.WeatherStyle;

public class WeatherBackgroundStaticImageView extends View {

    public WeatherBackgroundStaticImageView(@NonNull Context context) {
        this(context, null);
    }

    public WeatherBackgroundStaticImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherBackgroundStaticImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWeatherStyle(WeatherStyle weatherStyle) {
        // Each call wraps the style's image in a new ImageDrawable, so the previous background
        // drawable is replaced even when the style is unchanged.
        setBackground(new ImageDrawable(weatherStyle.getImage()));
    }
}
