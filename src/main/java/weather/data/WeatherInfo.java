/*
 * Common read-only view of weather values, implemented by RealtimeWeather for current conditions
 * and by DailyWeather for one forecast day, so callers can treat both alike.
 */
package weather.data;

import app.location2.AnimStyle;
import app.location2.AqiLevel;

public interface WeatherInfo {
    double getAqi();

    long getTime();

    String getHumidity(); // 湿度

    String getColdRisk(); // 感冒指数

    String getWindDirection(); // 风向

    String getTemperature(); // 当前气温

    String getVisibility();

    String getTemperatureRange(); // 最高、最低气温

    AqiLevel getAirQualityLevel(); // 空气质量等级

    String getUltraviolet();  // 紫外线指数

    String getUltravioletDescription(); // 紫外线指数描述

    String getWindDescription(); // 风向与风力

    String getPressure(); // 气压

    String getCarWashing(); // 洗车指数

    String getSkyconAllDay();

    int getIconRes();

    AnimStyle getAnimStyle();

    app.location2.WeatherInfo.BeanDaily.BeanItem.BeanAstro getAstro();

    /**
     * RealtimeWeather returns a speed level here, DailyWeather an average speed.
     */
    double getWindSpeed();

    String getCloudRate();

    String getDressing();
}
