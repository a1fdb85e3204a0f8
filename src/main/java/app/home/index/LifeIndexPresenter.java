/*
 * Shows six weather-detail cards (temperature, wind description, humidity, pressure, visibility
 * and cloud rate) in a three-span vertical staggered grid, bound from weather.data.WeatherInfo.
 * The constructor attaches the adapter to the RecyclerView found under the root. bindIndexes then
 * rebuilds the shared items list, and submitItems hands the adapter a copy. Each card has an empty
 * subtitle, shows its value, title and icon, and reports a tracking event with its title when
 * tapped.
 */
package app.home.index;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.weatherrada.adway.R;

import app.util.list.BaseLayoutItem;
import app.strings.StringDecoder;

import app.ads.sdk.EventTracker;
import app.calendar.view.ItemViewHolder;
import weather.data.WeatherInfo;
import app.location2.ViewTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.Checks;

/**
 * 生活指数表现层
 */
public class LifeIndexPresenter {

    /**
     * Attached once in the constructor and given copies, never the items list itself.
     */
    private ViewTypeAdapter adapter = new ViewTypeAdapter<>();
    /**
     * Cleared and refilled by bindIndexes; holds the cards bound last.
     */
    private List<IndexItem> items = new ArrayList<>();

    public LifeIndexPresenter(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_professional);
        // Three spans for six cards gives two rows of three when each card takes one span.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // With no item animator, replacing the whole list shows no animations.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
    }

    public void submitItems() {
        // 更新列表
        List<IndexItem> result = new ArrayList<>(this.items);
        adapter.setItems(result);
    }

    /**
     * 绑定生活指数
     */
    public void bindIndexes(WeatherInfo weather) {
        // Clearing first keeps repeated binds at six cards. weather must be non-null, because its
        // getters are called directly.
        this.items.clear();

        // 体感温度
        items.add(new IndexItem(
                weather.getTemperature(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_somatosensory_tem, ""));

        // 风向
        items.add(new IndexItem(
                weather.getWindDescription(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_wind_direction, ""));


        // 相对湿度
        items.add(new IndexItem(
                weather.getHumidity(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_humidity, ""));

        // 气压
        items.add(new IndexItem(
                weather.getPressure(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_pressure, ""));

        // 能见度
        items.add(new IndexItem(
                weather.getVisibility(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_visibility, ""));

        // 云量
        items.add(new IndexItem(
                weather.getCloudRate(),
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_cloudiness, ""));

        // 强制更新
        submitItems();
    }

    /**
     * 生活指数项
     */
    public static final class IndexItem extends BaseLayoutItem {

        /**
         * The row layout comes from the super call; as a static nested class, a card holds no
         * reference to the presenter that built it.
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
            super.onItemClick(context);
            // Runs after the base click handling and reports event code 610173 with the card's
            // title as its value.
            EventTracker.reportWithValue(610173, title);
        }

        @Override
        public void onBindView(ItemViewHolder holder) {
            holder.setText(com.module.push.R.id.view_Value, Checks.orEmpty(value));
            holder.setText(com.module.push.R.id.view_Title, Checks.orEmpty(title));
            holder.setImage(com.module.push.R.id.view_Icon, iconRes);
        }
    }
}
