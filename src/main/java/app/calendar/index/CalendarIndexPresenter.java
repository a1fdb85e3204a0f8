/*
 * Shows four life-index cards (dressing, cold risk, car washing and ultraviolet) in a RecyclerView
 * laid out as a four-span vertical staggered grid. The constructor must run first, because it
 * finds the RecyclerView under the given root and attaches the adapter. Either bind method then
 * rebuilds the shared items list from a weather bean and calls submitItems, which hands the
 * adapter a fresh copy. Each IndexItem draws its value, title and icon, and reports a tracking
 * event carrying its title when tapped.
 */
package app.calendar.index;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.weatherrada.adway.R;

import app.util.list.BaseLayoutItem;
import app.strings.StringDecoder;

import app.ads.sdk.EventTracker;
import app.calendar.view.ItemViewHolder;
import app.location2.ViewTypeAdapter;
import app.location2.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.Checks;

public class CalendarIndexPresenter {

    /**
     * Attached once in the constructor; it receives the copies built by submitItems, never the
     * items list itself.
     */
    private ViewTypeAdapter adapter = new ViewTypeAdapter<>();
    /**
     * Working list that both bind methods clear and refill, so it holds the cards bound most
     * recently.
     */
    private List<IndexItem> items = new ArrayList<>();

    public CalendarIndexPresenter(View root) {
        RecyclerView rv = root.findViewById(R.id.view_Calendar_RecyclerView);
        // Four spans, one for each card the bind methods add.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // With no item animator, swapping the whole list on each bind shows no add, remove or
        // change animations.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
    }

    public void submitItems() {
        // 更新列表
        List<Object> result = new ArrayList<>();
        // Copying into a new list means the next clear() in a bind method cannot alter the list
        // the adapter already holds.
        result.addAll(this.items);
        adapter.setItems(result);
    }

    /**
     * 绑定每天的生活指数
     */
    public void bindDailyIndexes(WeatherInfo.BeanDaily.BeanItem dailyInfo) {
        // Clearing first keeps repeated binds from piling up: two calls leave four cards, not
        // eight. dailyInfo and each of its four index beans must be non-null, because their
        // getters are called directly.
        this.items.clear();

        // 穿衣
        items.add(new IndexItem(
                dailyInfo.getDressing().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_cy,
                dailyInfo.getDressing().getSub_desc()));

        // 感冒
        items.add(new IndexItem(
                dailyInfo.getCold_risk().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_gm,
                dailyInfo.getCold_risk().getSub_desc()));

        // 洗车
        items.add(new IndexItem(
                dailyInfo.getCar_washing().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_xc,
                dailyInfo.getCar_washing().getSub_desc()));

        // 紫外线
        items.add(new IndexItem(
                dailyInfo.getUltraviolet().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_zwx,
                dailyInfo.getUltraviolet().getSub_desc()));

        // 强制更新
        submitItems();
    }

    /**
     * 绑定实时生活指数
     */
    public void bindRealtimeIndexes(WeatherInfo.BeanRealtime realtime) {
        // Same rebuild as bindDailyIndexes, but the four index beans come from the realtime bean,
        // which must likewise be non-null.
        this.items.clear();

        // 穿衣
        items.add(new IndexItem(
                realtime.getDressing().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_cy,
                realtime.getDressing().getSub_desc()));

        // 感冒
        items.add(new IndexItem(
                realtime.getCold_risk().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_gm,
                realtime.getCold_risk().getSub_desc()));

        // 洗车
        items.add(new IndexItem(
                realtime.getCar_washing().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_xc,
                realtime.getCar_washing().getSub_desc()));

        // 紫外线
        items.add(new IndexItem(
                realtime.getUltraviolet().getDesc(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_home_weather_zwx,
                realtime.getUltraviolet().getSub_desc()));

        // 强制更新
        submitItems();
    }

    /**
     * 生活指数项
     */
    public final class IndexItem extends BaseLayoutItem {

        /**
         * The row layout is fixed by the super call; callers pass the index description as value
         * and the sub-description as subtitle.
         */
        public IndexItem(String value, String title, int iconRes, String subtitle) {
            super(R.layout.wal_iadta);
            this.iconRes = iconRes;
            this.value = value;
            this.title = title;
            this.subtitle = subtitle;
        }

        public int iconRes;
        public String value;
        public String title;
        public String subtitle;

        @Override
        public void onItemClick(Context context) {
            // The base click handling runs first, then the event is reported with code 610173 and
            // this card's title as its value.
            super.onItemClick(context);
            // 上报事件
            EventTracker.reportWithValue(610173, title);
        }

        @Override
        public void onBindView(ItemViewHolder holder) {
            // Fills the row's value, title and icon views; value and title pass through
            // Checks.orEmpty before being set.
            holder.setText(com.module.push.R.id.view_Value, Checks.orEmpty(value));
            holder.setText(com.module.push.R.id.view_Title, Checks.orEmpty(title));
            holder.setImage(com.module.push.R.id.view_Icon, iconRes);
        }
    }
}
