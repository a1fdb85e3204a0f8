/*
 * Adapts current conditions to WeatherInfo by combining the realtime snapshot with today's daily
 * item. Live values such as AQI, humidity, wind, pressure and astro come from realtime, while the
 * temperature range, all-day sky summary, icon and animation style come from daily, with nightTime
 * choosing its 20h–32h or 08h–20h block.
 */
package weather.data;

import app.location2.AnimStyle;
import app.location2.AqiLevel;
import app.strings.StringDecoder;

import java.text.MessageFormat;

public final  class RealtimeWeather implements WeatherInfo {
    public app.location2.WeatherInfo.BeanRealtime realtime;
    public app.location2.WeatherInfo.BeanDaily.BeanItem daily;
    public boolean nightTime;

    public RealtimeWeather(app.location2.WeatherInfo.BeanRealtime realtime, app.location2.WeatherInfo.BeanDaily.BeanItem today, boolean nightTime) {
        this.realtime = realtime;
        this.daily = today;
        this.nightTime = nightTime;
    }

    @Override
    public AnimStyle getAnimStyle() {
        return (nightTime ? daily.getSkycon_20h_32h() : daily.getSkycon_08h_20h()).getAnimstyle();
    }

    @Override
    public double getAqi() {
        return realtime.getAqi().getValue();
    }

    @Override
    public long getTime() {
        // Time is the snapshot date, not the daily item's time.
        return realtime.getDate();
    }

    @Override
    public String getHumidity() {
        return realtime.getHumidityFormat();
    }

    @Override
    public String getColdRisk() {
        return realtime.getCold_risk().getDesc();
    }

    @Override
    public String getWindDirection() {
        return realtime.getDirection().getDesc();
    }

    @Override
    public String getTemperature() {

        return realtime.getTemperatureFormat();
    }

    @Override
    public String getVisibility() { return realtime.getVisibilityFormat(); }

    @Override
    public String getTemperatureRange() {
        String fmt = StringDecoder.decode("");
        // Range is read from the daily item, max then min, as placeholders {0} and {1}.
        return MessageFormat.format(fmt, daily.getTemperatureMax(), daily.getTemperatureMin());
    }

    @Override
    public AqiLevel getAirQualityLevel() {
        return AqiLevel.Companion.fromValue(getAqi());
    }

    @Override
    public String getUltraviolet() {
        return realtime.getUltraviolet().getDesc();
    }

    @Override
    public String getUltravioletDescription() {
        return realtime.getUltraviolet().getDesc();
    }

    @Override
    public String getWindDescription() {
        // Empty string when direction or speed is missing; otherwise the direction text is
        // followed by the speed level filled into the decoded pattern.
        if (realtime.getDirection() != null && realtime.getSpeed() != null) {
            String fmt = StringDecoder.decode("");
            return realtime.getDirection().getDesc()
                    + MessageFormat.format(fmt, realtime.getSpeed().getLevel());
        } else {
            return "";
        }
    }

    @Override
    public String getPressure() {
        return realtime.getPressureFormat();
    }

    @Override
    public String getCarWashing() {
        return realtime.getCar_washing().getDesc();
    }

    @Override
    public String getSkyconAllDay() {
        return daily.get15SkyconAllDay();
    }

    @Override
    public int getIconRes() {
        // The icon follows the daily item, so it matches getAnimStyle rather than the current
        // snapshot.
        return nightTime ? daily.getSkycon_20h_32h().getLogo().getLogo() : daily.getSkycon_08h_20h().getLogo().getLogo();
    }

    @Override
    public  app.location2.WeatherInfo.BeanDaily.BeanItem.BeanAstro getAstro() {
        return realtime.getAstro();
    }

    @Override
    public double getWindSpeed() {
        // Returns the speed level, the same value shown in getWindDescription, whereas
        // DailyWeather returns an average speed.
        return realtime.getSpeed().getLevel();
    }

    @Override
    public String getCloudRate() {
        // Null when the snapshot has no cloud rate.
        if(realtime.getCloudrate() !=null){
            return realtime.getCloudrate().getValueStr();
        }
        return null;
    }

    @Override
    public String getDressing() {
        return realtime.getDressing().getDesc();
    }



}
