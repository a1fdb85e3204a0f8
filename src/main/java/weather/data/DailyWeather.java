/*
 * Adapts one forecast day's item to WeatherInfo, reading each value straight from the item and
 * formatting a few combined strings. nightTime picks which half-day sky condition, the 20h–32h or
 * the 08h–20h block, drives both icon and animation style. Only getWindDescription and
 * getCloudRate check sub-objects for null; the other getters expect them present.
 */
package weather.data;

import app.location2.AnimStyle;
import app.location2.AqiLevel;
import app.strings.StringDecoder;

import java.text.MessageFormat;

public final class DailyWeather implements WeatherInfo {
    public app.location2.WeatherInfo.BeanDaily.BeanItem item;
    public boolean nightTime;

    public DailyWeather(app.location2.WeatherInfo.BeanDaily.BeanItem item, boolean nightTime) {
        this.item = item;
        this.nightTime = nightTime;
    }

    @Override
    public AnimStyle getAnimStyle() {
        // Night uses the 20h–32h sky condition and day the 08h–20h one; getIconRes makes the same
        // choice, so icon and animation match.
        return (nightTime ? item.getSkycon_20h_32h() : item.getSkycon_08h_20h()).getAnimstyle();
    }

    @Override
    public double getAqi() {
        return item.getAqi().getValue();
    }

    @Override
    public long getTime() {
        return item.getTime();
    }

    @Override
    public String getHumidity() {
        return item.getHumidityAvgFormat();
    }

    @Override
    public String getColdRisk() {
        return item.getCold_risk().getDesc();
    }

    @Override
    public String getWindDirection() {
        return item.getDirection_avg().getDesc();
    }

    @Override
    public String getTemperature() {
        return item.getTemperatureAvgFormat();
    }

    @Override
    public String getVisibility() { return item.getVisibilityAvgFormat(); }

    @Override
    public String getTemperatureRange() {
        String fmt = StringDecoder.decode("");
        // Max is passed before min, so they fill placeholders {0} and {1} of the decoded pattern
        // in that order.
        return MessageFormat.format(fmt, item.getTemperatureMax(), item.getTemperatureMin());
    }


    @Override
    public AqiLevel getAirQualityLevel() {
        // The level is derived from getAqi, so it follows the item's AQI value.
        return AqiLevel.Companion.fromValue(getAqi());
    }

    @Override
    public String getUltraviolet() {
        return item.getUltraviolet().getDesc();
    }

    @Override
    public String getUltravioletDescription() {
        return item.getUltraviolet().getDesc();
    }

    @Override
    public String getWindDescription() {
        // Stays empty unless direction and both speed bounds exist.
        String windDesc = "";
         app.location2.WeatherInfo.BeanDaily.BeanItem.BeanDirectionAvg directionAvg=item.getDirection_avg();
         app.location2.WeatherInfo.BeanDaily.BeanItem.BeanSpeedMax speedMax=item.getSpeed_max();
         app.location2.WeatherInfo.BeanDaily.BeanItem.BeanSpeedMin speedMin=item.getSpeed_min();
        if (directionAvg != null && speedMax != null && speedMin != null) {
            String dir = item.getDirection_avg().getDesc();
            String min = item.getSpeed_min().getValue();
            String max = item.getSpeed_max().getValue();

            // Equal bounds use a two-argument pattern with a single speed; otherwise direction,
            // min and max fill three placeholders, e.g. min 3 and max 5 pass dir, 3, 5.
            if (min.equals(max)) {
                windDesc = MessageFormat.format(StringDecoder.decode(""), dir, min);
            } else {
                windDesc = MessageFormat.format(StringDecoder.decode(""), dir, min, max);
            }

        }

        return windDesc;
    }


    @Override
    public String getPressure() {
        return item.getPressureAvgFormat();
    }

    @Override
    public String getCarWashing() {
        return item.getCar_washing().getDesc();
    }

    @Override
    public String getSkyconAllDay() {
        return item.get15SkyconAllDay();
    }

    @Override
    public int getIconRes() {
        return nightTime ? item.getSkycon_20h_32h().getLogo().getLogo() : item.getSkycon_08h_20h().getLogo().getLogo();
    }

    @Override
    public   app.location2.WeatherInfo.BeanDaily.BeanItem.BeanAstro getAstro() {
        return item.getAstro();
    }

    @Override
    public double getWindSpeed() {
        // Uses the average speed, while getWindDescription uses the min and max.
        return item.getSpeed_avg().getValue();
    }

    @Override
    public String getCloudRate() {
        // Returns null, not an empty string, when the item has no cloud rate.
        if(item.getCloudrate() !=null){
            return item.getCloudrate().getValueStr();
        }
        return null;
    }

    @Override
    public String getDressing() {
        return item.getDressing().getDesc();
    }



}
