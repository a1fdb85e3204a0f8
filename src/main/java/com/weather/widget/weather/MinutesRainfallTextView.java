/*
 * Marquee text view whose backgrounds are drawables built around one shared bitmap decoded at
 * construction. A plain colour set through setBackgroundColor is wrapped together with that
 * bitmap, and setRainfallBackground swaps in a range-based drawable. The view shows itself only
 * while it has text.
 */
package com.weather.widget.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.base.widget.drawable.BitmapRangeDrawable;
import core.base.widget.drawable.ColorBitmapDrawable;

import com.weather.widget.MarqueeTextView;

import resource.app.ids.DrawableIds;

import lib.common.util.StringUtils;

public class MinutesRainfallTextView extends MarqueeTextView {

    private Bitmap backgroundBitmap;

    public MinutesRainfallTextView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public MinutesRainfallTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MinutesRainfallTextView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * The bitmap must be decoded before setBackgroundColor, because the overridden
     * setBackgroundColor wraps it into the new drawable.
     */
    private void initialize() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                DrawableIds.ic_weather_home_bg_tag_o);
        setBackgroundColor(0xFF98ACD7);
    }

    public void setRainfallBackground(int height, int bottom) {
        setBackground(new BitmapRangeDrawable(backgroundBitmap, height, bottom));
    }

    /**
     * Overridden so that every colour background also carries the shared bitmap instead of being a
     * plain colour fill.
     */
    @Override
    public void setBackgroundColor(int color) {
        setBackground(new ColorBitmapDrawable(backgroundBitmap, color));
    }

    /**
     * Empty text makes the view GONE, so it takes no space; any non-empty text makes it visible
     * again.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (StringUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

}
