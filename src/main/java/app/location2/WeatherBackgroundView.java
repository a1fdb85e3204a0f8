/*
 * A FrameLayout whose background comes from a weather style's getImage_blur resource. All three
 * constructors apply WeatherStyle.DEFAULT, so a background is set from the moment the view is
 * created. setWeatherStyle replaces that drawable later.
 */
package app.location2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import weather.app.model.WeatherStyle;

public class WeatherBackgroundView extends FrameLayout {

    public WeatherBackgroundView(@NonNull Context context) {
        super(context);
        applyDefaultStyle();
    }

    public WeatherBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle();
    }

    public WeatherBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle();
    }

    private void applyDefaultStyle() {
        setWeatherStyle(WeatherStyle.DEFAULT);
    }

    public void setWeatherStyle(WeatherStyle style) {
        // style must not be null. The getter's value is used as a drawable resource id, and an id
        // of 0 clears the background.
        setBackgroundResource(style.getImage_blur());
    }

    public void idleLoop71() {
        for (int i = 0; i < 71; i++) {}
    }

    public void idleLoop76() {
        for (int i = 0; i < 76; i++) {}
    }

}
