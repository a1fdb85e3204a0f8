/*
 * Holds a precipitation forecast as a one-hour and a two-hour float series, plus a description and
 * an int type; test() builds a random sample of it.
 */
package com.weather.datadriven.api.bean;

import androidx.core.math.MathUtils;

import java.util.Arrays;

public class MinutesRainfallBean {

    public String description;
    public float[] precipitation;
    public float[] precipitation_2h;
    public int type;

    // Sample data: a random walk clamped to [0, 1], one value per minute for two hours
    public static final MinutesRainfallBean test() {

        float[] p120 = new float[120];
        float x = 0.5f;
        for (int i = 0; i < 120; i++) {
            // A random int from 0 to 999 picks up or down with equal odds, and each 0.0083 step is
            // clamped, so starting from 0.5 the series needs at least 61 steps to reach either
            // bound.
            if ((int) (Math.random() * 1000) % 2 == 0) {
                x += 0.0083;
            } else {
                x -= 0.0083;
            }
            x = MathUtils.clamp(x, 0, 1.0f);
            p120[i] = x;
        }

        MinutesRainfallBean bean = new MinutesRainfallBean();
        bean.description = "最近的降雨带在东南39公里外呢";
        bean.type = 1;
        bean.precipitation_2h = p120;
        // The one-hour series is a new array holding the first 60 of the 120 values.
        bean.precipitation = Arrays.copyOfRange(p120, 0, 60);
        return bean;
    }

    public String getDescription() {
        return description;
    }

    public float[] getPrecipitation() {
        return precipitation;
    }

    public float[] getPrecipitation_2h() {
        return precipitation_2h;
    }

    public Type getType() {
        // Only 0 means SNOW; every other value, including the 1 set by test(), means RAIN.
        return type == 0 ? Type.SNOW : Type.RAIN;
    }

    public enum Type {
        RAIN,
        SNOW,
    }
}
