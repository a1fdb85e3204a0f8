/*
 * A list item for a multi-type adapter that is either an ad slot or a weather video, chosen by
 * isAd. For videos, getShowTitle builds a display title from the title, the publish time and a
 * place name. The place name comes from source, or from looking up adcode in the repository's
 * hot-city list.
 */
package com.weather.datadriven.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.weather.app.CityInfo;
import com.weather.app.CityRepository;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;

public class WeatherVideo implements Serializable, MultiItemEntity {
    public static final int AD = 0;
    public static final int VIDEO = 1;
    public String icon;
    public String title;
    public int duration;
    public String url;
    private String showTitle;
    public String pub_time;
    public String content;
    public String source;
    public int adcode;
    public boolean isAd;

    public WeatherVideo(boolean isAd) {
        this.isAd = isAd;
    }

    @Override
    public int getItemType() {
        // Ad items report type 0 and videos type 1, which is how the adapter picks a layout.
        return isAd ? AD : VIDEO;
    }

    public String getShowTitle() {
        // The title is built once and cached, so later changes to title, pub_time, adcode or
        // source do not alter it.
        if (TextUtils.isEmpty(showTitle)) {
            // Markup tags are stripped with a non-greedy match. A title containing 早, 午 or 晚 is
            // then replaced by a fixed morning, noon or evening forecast name, checked in that
            // order.
            String newTitle = title.replaceAll("<.*?>", "");
            if (newTitle.contains("早")) {
                newTitle = "《早间天气预报》";
            } else if (newTitle.contains("午")) {
                newTitle = "《午间天气预报》";
            } else if (newTitle.contains("晚")) {
                newTitle = "《晚间天气预报》";
            }

            // pub_time must be in yyyy-MM-dd HH:mm:ss form; only its date part is kept, rewritten
            // in a Chinese year-month-day format.
            Date date = TimeUtils.string2Date(pub_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            String videoTimeStr = TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日"));
            // adcode 0 means no city, so the source text leads the title.
            if (adcode == 0) {
                showTitle = source + newTitle + videoTimeStr;
            } else {
                showTitle = getCityByAdcode(adcode) + newTitle + videoTimeStr;
            }
        }

        return showTitle;
    }

    /**
     * Compares each hot city's adcode string with the decimal text of hotAdcode and returns the
     * full title of the first match, or a nationwide label when none matches.
     */
    public String getTrackCityByAdcode(int hotAdcode) {
        List<CityInfo> areaSearchHotCityList = CityRepository.Companion.getInstance().getHotCityList();
        for (CityInfo city : areaSearchHotCityList) {
            if (city.getAdcode().equals(String.valueOf(hotAdcode))) {
                return city.getHomeWeatherTitle();
            }
        }
        return "全国";
    }

    /**
     * Does the same lookup as getTrackCityByAdcode, but removes every 市 from the matched title and
     * falls back to a fixed label.
     */
    public static String getCityByAdcode(int hotAdcode) {
        List<CityInfo> areaSearchHotCityList = CityRepository.Companion.getInstance().getHotCityList();
        for (CityInfo city : areaSearchHotCityList) {
            if (city.getAdcode().equals(String.valueOf(hotAdcode))) {
                return city.getHomeWeatherTitle().replace("市", "");
            }
        }
        return "央视网";
    }
}
