/*
 * Weather-alert card. shouldShow sorts the alerts by publish time and picks the earliest one
 * published after the time stored under LAST_ALERT_KEY. createView fills the layout from that
 * pick, and onShown stores the pick's publish time so the same alert is not chosen again.
 * shouldShow must run before createView and onShown, because both read alertItem and skip their
 * work while it is null.
 */
package app.card.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.module.push.R;

import app.cache.KeyValueCache;
import app.location2.WeatherInfo;
import app.log.AppLog;
import app.weather.format.DateParser;

import app.strings.StringDecoder;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class AlertCard extends CardBase {
    /**
     * KeyValueCache key holding the publish timestamp of the last alert shown; shouldShow reads it
     * and onShown writes it.
     */
    private final static String LAST_ALERT_KEY = StringDecoder.decode("");
    private WeatherInfo weather;
    private WeatherInfo.BeanAlert.BeanItem alertItem;
    /**
     * Publish time of alertItem as parsed by DateParser, kept so onShown can store it without
     * parsing again.
     */
    private long alertTime;
    public AlertCard(WeatherInfo weather) {
        this.weather = weather;
    }

    @Override
    public void onShown() {
        // Records a time only when shouldShow picked an alert; otherwise the stored time is left
        // as it was.
        if (alertItem != null) {
            KeyValueCache.putLong(LAST_ALERT_KEY, alertTime);
        }
    }

    /**
     * The orange and red codes share one drawable, and any code that matches no branch falls back
     * to the same blue background as the first branch.
     */
    private @DrawableRes int drawableForCode(String code) {
        // 预警颜色:蓝色 黄色 橙色 红色
        if (code.equals(StringDecoder.decode(""))) {
            return com.module.push.R.drawable.bg_out_push_pop_warn_blue;
        } else if (code.equals(StringDecoder.decode(""))) {
            return com.module.push.R.drawable.bg_out_push_pop_warn_yellow;
        } else if (code.equals(StringDecoder.decode("")) || code.equals(StringDecoder.decode(""))) {
            return com.module.push.R.drawable.bg_out_push_pop_warn_orange_red;
        }
        return com.module.push.R.drawable.bg_out_push_pop_warn_blue;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns parent itself, so the findViewById calls search
        // the whole parent.
        View root =  inflater.inflate(com.weatherrada.adway.R.layout.wal_iaeqj, parent, true);
        if (alertItem != null) {
            ImageView ivBg = root.findViewById(com.weatherrada.adway.R.id.iv_bg);
            ivBg.setImageResource(drawableForCode(alertItem.getCodeLevel().getCode()));

            TextView tvTitle = root.findViewById(com.module.push.R.id.tv_title);
            // The alert type text is format argument 0 and the level text argument 1. The title
            // colour also comes from the level.
            tvTitle.setText(MessageFormat.format(StringDecoder.decode(""), alertItem.getCodeType().getText(),
                    alertItem.getCodeLevel().getText()));
            tvTitle.setTextColor(alertItem.getCodeLevel().getTextcolor());


            TextView tvContent = root.findViewById(com.weatherrada.adway.R.id.tv_content);
            tvContent.setText(alertItem.getDescription());
        }

        return root;
    }

    @Override
    public boolean shouldShow() {
        WeatherInfo.BeanAlert alert = weather.getAlert();
        // A null alert, a null list and an empty list all mean there is nothing to show.
        if (alert == null || alert.getItem() == null || alert.getItem().isEmpty()) {
            AppLog.info(StringDecoder.decode(""));
            return false;
        }

        // 按时间最小的排
        List<WeatherInfo.BeanAlert.BeanItem> beanItems = alert.getItem();
        // Sorts the list returned by weather in place, ascending by parsed publish time, so the
        // loop meets the oldest unseen alert first.
        Collections.sort(beanItems, (o1, o2) -> {
            // 对t1, t2的排序
            DateParser dateParser = DateParser.INSTANCE;
            long t1 = dateParser.parseTimestamp(o1.getPublish_time());
            long t2 = dateParser.parseTimestamp(o2.getPublish_time());
            return Long.compare(t1, t2);
        });
        for (WeatherInfo.BeanAlert.BeanItem item : beanItems) {
            long publishTime = DateParser.INSTANCE.parseTimestamp(item.getPublish_time());
            // Defaults to 0 when nothing has been stored yet, so on first use the earliest item
            // with a positive parsed time is picked.
            long lastShownTime = KeyValueCache.getLongOr(LAST_ALERT_KEY, 0L);

            // The comparison is strict, so an alert with exactly the stored time counts as already
            // shown. Example: stored 1000 and items at 900, 1000 and 1200 picks 1200.
            if (publishTime > lastShownTime) {
                alertItem = item;
                alertTime = publishTime;
                return true;
            }
        }
        AppLog.info(StringDecoder.decode(""));
        return false;
    }
}
