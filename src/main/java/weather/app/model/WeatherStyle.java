/*
 * Maps each weather look to its blurred background drawable. Only DEFAULT is defined, and callers
 * read its id through getImage_blur.
 */
package weather.app.model;

import androidx.annotation.DrawableRes;

import com.weatherrada.adway.R;

/**
 * A weather look: the blurred background image drawn behind the weather.
 */
public enum WeatherStyle {
    DEFAULT(R.drawable.bg_weather_default_blur);

    @DrawableRes
    private final int image_blur;

    WeatherStyle(@DrawableRes int image_blur) {
        this.image_blur = image_blur;
    }

    @DrawableRes
    public int getImage_blur() {
        return image_blur;
    }
}
