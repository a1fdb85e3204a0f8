/*
 * Draws a horizontally scrolling strip with one fixed-width tab per day. Each tab shows a relative
 * day name, an MM/dd date, an icon for its type, and a dot on a smoothed curve whose height
 * follows the tab's value. setData stores the list, finds today's tab and re-applies any stored
 * selectedIndex. onMeasureWorld then sizes the world, lays out every Tab and rebuilds the curve
 * and fill paths that drawContentLayer paints. Taps, the bindSelectedIndex binding and
 * PageChangeListener all select through setSelected(Tab), which centres the tab and notifies both
 * the listener and the binding.
 */
package com.weather.widget.weather;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;
import androidx.viewpager.widget.ViewPager;

import app.location2.BezierPathUtils;
import app.util.PaintHolder;
import app.util.ResourceUtils;
import app.util.ServerTime;

import com.acap.world.WorldBufferView;
import com.acap.world.WorldParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.weatherrada.adway.R;

import app.ui.DensityUtils;
import app.time.DateUtils;

/**
 * 15天天气数据 Tab 布局
 */
@InverseBindingMethods(@InverseBindingMethod(attribute = "bindSelectedIndex", type = Day15TabLayoutView.class))
public class Day15TabLayoutView extends WorldBufferView {

    /**
     * Bitmaps looked up by each tab's type and drawn at the tab's icon row.
     */
    private final ResourceUtils.IconCache tabIcons = ResourceUtils.createIconCache();
    /**
     * Every tab gets this same width, so the world width is the tab count times this, and tab i
     * spans i*tabWidth to (i+1)*tabWidth.
     */
    private final int tabWidth = DensityUtils.dpToPx(60);
    /**
     * Vertical shift of the first area fill, so that a band of this height of the other colour
     * shows below the curve.
     */
    private final int topOffset = DensityUtils.dpToPx(10);

    /**
     * A single Paint that select() reconfigures with one of the initializers below before each
     * draw call.
     */
    private final PaintHolder paint = new PaintHolder();
    /**
     * Both paths are rebuilt in onMeasureWorld: curvePath is only stroked, while areaPath is the
     * same curve closed up to the top edge and filled.
     */
    private final Path curvePath = new Path();
    private final Path areaPath = new Path();

    private List<Tab> tabs;
    private Tab selectedTab;

    /**
     * -1 means no selection. It may hold an index for tabs not yet supplied, so that setData can
     * resolve it later.
     */
    private int selectedIndex = -1;

    /**
     * Null when no tab's date matches the current day; drawing then treats the first tab as today.
     */
    private Tab todayTab;
    /**
     * Tab under the finger between press down and release, highlighted in drawBackgroundLayer.
     */
    private Tab pressedTab;

    /**
     * Data-binding entry for "bindData"; it simply forwards to setData.
     */
    @BindingAdapter("bindData")
    public static void bindTabs(Day15TabLayoutView tabView, List<Tab> tabs) {
        tabView.setData(tabs);
    }

    private final PaintHolder.PaintInitializer tabFillPaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFF737FFF);
            paint.setStyle(Paint.Style.FILL);
        }
    };

    private final PaintHolder.PaintInitializer selectedFillPaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFFBECDFF);
            paint.setStyle(Paint.Style.FILL);
        }
    };


    private final PaintHolder.PaintInitializer curveStrokePaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFF6165F7);
            paint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
            paint.setStyle(Paint.Style.STROKE);
        }
    };

    /**
     * Built once and shared: dashes of 6dp drawn with 6dp gaps, starting at phase 0.
     */
    private final PaintHolder.PaintInitializer dashedLinePaint = new PaintHolder.PaintInitializer() {

        private final DashPathEffect dashEffect = new DashPathEffect(
                new float[]{DensityUtils.dpToPx(6), DensityUtils.dpToPx(6)}, 0);

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFF6165F7);
            paint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(dashEffect);
        }
    };

    /**
     * Despite its name, this paint is applied to every tab's day name, not only the selected one.
     */
    private final PaintHolder.PaintInitializer selectedLabelPaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setTextSize(DensityUtils.spToPx(14));
            paint.setColor(Color.WHITE);
        }
    };

    private final PaintHolder.PaintInitializer labelPaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setTextSize(DensityUtils.spToPx(12));
            paint.setColor(Color.WHITE);
        }
    };

    private final PaintHolder.PaintInitializer dotPaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFF6165F7);
            paint.setStyle(Paint.Style.FILL);
        }
    };

    private final PaintHolder.PaintInitializer todayDotPaint = new PaintHolder.PaintInitializer() {

        @Override
        public void apply(Paint paint) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }
    };

    /**
     * Static accessor so the static PageChangeListener can read the private selection.
     */
    private static Tab getSelectedTab(Day15TabLayoutView tabView) {
        return tabView.selectedTab;
    }

    /**
     * Reverse half of two-way binding: reports the selected tab's layout index, or -1 when nothing
     * is selected.
     */
    @InverseBindingAdapter(attribute = "bindSelectedIndex", event = "bindSelectedIndexAttrChanged")
    public static int getSelectedIndex(Day15TabLayoutView tabView) {
        Tab tab = tabView.getSelectedTab();
        return tab == null ? -1 : tab.getIndex();
    }

    @BindingAdapter("bindSelectedIndex")
    public static void bindSelectedIndex(Day15TabLayoutView tabView, int index) {
        tabView.setSelected(index);
    }

    private InverseBindingListener selectedIndexListener;

    /**
     * Stores the binding's change listener, which notifyTabSelected fires after each selection
     * change.
     */
    @BindingAdapter("bindSelectedIndexAttrChanged")
    public static void bindSelectedIndexListener(Day15TabLayoutView tabView, InverseBindingListener listener) {
        tabView.selectedIndexListener = listener;
    }

    private OnTabSelectedListener onTabSelectedListener;

    /**
     * Horizontal scroll that puts the tab's centre in the middle of the view. For example, a
     * centre of 390 in a 600-wide view gives 390 - 300 = 90. The value is negative for tabs left
     * of half a view width.
     */
    private int tabCenterOffset(Tab tab) {
        int viewWidth = getWorldParams().getViewWidth();
        return (int) (tab.getCenterX() - viewWidth / 2);
    }

    /**
     * Matches by reference, not by equals, so only a Tab object from the current list is found.
     */
    public int indexOfTab(Tab tab) {
        if (tab == null)
            return -1;
        if (tabs == null)
            return -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i) == tab)
                return i;
        }
        return -1;
    }

    public Tab getTab(int index) {
        if (tabs == null)
            return null;
        if (index < 0 || index >= tabs.size())
            return null;
        return this.tabs.get(index);
    }

    private Tab getSelectedTab() {
        return selectedTab;
    }

    /**
     * Ignores null, which is what a tap outside every tab or an out-of-range index yields, and
     * ignores re-selecting the current tab, so listeners fire only on a real change.
     */
    private void setSelected(Tab tab) {
        if (tab == null) {
            return;
        }
        if (selectedTab == tab)
            return;
        selectedTab = tab;
        selectedIndex = selectedTab.getIndex();
        scrollWorldTo(tabCenterOffset(selectedTab), 0);
        ViewCompat.postInvalidateOnAnimation(this);
        notifyTabSelected(selectedTab);
    }

    /**
     * The callback listener is notified first, then the binding listener, which reads the new
     * value back through getSelectedIndex.
     */
    private void notifyTabSelected(Tab tab) {
        if (onTabSelectedListener != null)
            onTabSelectedListener.onTabSelected(tab);
        if (selectedIndexListener != null)
            selectedIndexListener.onChange();
    }

    /**
     * selectedIndex is stored even when no tab has that index yet, so a later setData can apply
     * it.
     */
    public void setSelected(int tabIndex) {
        selectedIndex = tabIndex;
        setSelected(getTab(tabIndex));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    /**
     * Returns the first tab whose laid-out bounds contain the point, or null if none does.
     */
    public Tab getTabAt(float x, float y) {
        if (tabs == null)
            return null;
        for (Tab tab : tabs) {
            if (tab.getBounds().contains(x, y))
                return tab;
        }
        return null;
    }

    /**
     * Compares dates at day precision by formatting both as yyyy-MM-dd against the
     * server-corrected clock. On a match it also caches the tab in todayTab.
     */
    public Tab getToDay() {
        if (tabs == null)
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = DateUtils.format(ServerTime.INSTANCE.getCorrectedTime(), sdf);
        for(int i = 0; i < tabs.size(); i++){
            Tab tab = tabs.get(i);
            if(timeStr.equals(DateUtils.format(Tab.getDate(tab),sdf))){
                todayTab = tab;
                return todayTab;
            }
        }
        return null;
    }


    public Day15TabLayoutView(Context context) {
        super(context);
        initialize();
    }

    public Day15TabLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public Day15TabLayoutView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
    }

    /**
     * Replaces the tab list, recomputes today's tab and rebinds the selection by stored index.
     * This selection bypasses setSelected, so it neither scrolls nor notifies; onSizeChanged does
     * the centring.
     */
    public void setData(List<Tab> tabs) {
        this.tabs = tabs;
        todayTab = getToDay();
        if(selectedIndex != -1){
            selectedTab = getTab(selectedIndex);
        }
        relayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A tab selected before the view had its width was scrolled without it; centre it now.
        if (selectedTab != null)
            scrollWorldTo(tabCenterOffset(selectedTab), 0);
    }

    /**
     * With no tabs the superclass sizing is used and the old paths are left as they were.
     * Otherwise every tab is laid out against the value range of the whole list.
     */
    @Override
    public void onMeasureWorld(WorldParameter params, int width, int height) {
        if (tabs == null || tabs.isEmpty()) {
            super.onMeasureWorld(params, width, height);
            return;
        }
        params.setWorldSize(tabs.size() * tabWidth, height);
        // 重新构建布局
        List<PointF> points = new ArrayList<>();
        // Starts from the extreme doubles so the first tab's value sets both bounds. A single tab
        // leaves min equal to max, and layout handles that case.
        double minValue = Double.MAX_VALUE, maxValue = -Double.MAX_VALUE;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            minValue = Math.min(minValue, tab.value);
            maxValue = Math.max(maxValue, tab.value);
        }
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            Tab.layoutTab(tab, i, tabWidth, params.getViewHeight(), minValue, maxValue);
            points.add(new PointF(tab.getCenterX(), Tab.getDotY(tab)));
        }

        // Extra end points at x = 0 and at the world width, at the first and last dot heights,
        // make the curve run flat to both edges instead of stopping at the outer tab centres.
        points.add(0, new PointF(0f, Tab.getDotY(tabs.get(0))));
        points.add(new PointF(params.getWorldWidth(), Tab.getDotY(tabs.get(tabs.size() - 1))));
        // 构建曲线
        curvePath.reset();
        areaPath.reset();
        BezierPathUtils.INSTANCE.buildSmoothPath(curvePath, points);
        BezierPathUtils.INSTANCE.buildSmoothPath(areaPath, points);
        // Closes the curve up to the top-left and top-right corners, so the filled area lies above
        // the curve.
        areaPath.lineTo(params.getWorldWidth(), 0);
        areaPath.lineTo(0, 0);
        areaPath.close();
    }

    @Override
    public void drawContentLayer(Canvas canvas) {
        super.drawContentLayer(canvas);
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // Tabs before today get dimmed labels, a dashed curve and a smaller dot than today.
        Tab today = todayTab != null ? todayTab : tabs.get(0);
        canvas.save();
        // The first fill is drawn shifted down by topOffset, then the second fill is drawn
        // unshifted on top of it, leaving a band of the first colour under the curve.
        canvas.translate(0, topOffset);
        paint.select(selectedFillPaint);
        canvas.drawPath(areaPath, paint);
        canvas.restore();
        paint.select(tabFillPaint);
        canvas.drawPath(areaPath, paint);
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            if (tab == null)
                continue;
            int textAlpha = 255;
            // Labels of days earlier than today are drawn at about half opacity, 122 of 255; today
            // and later days stay fully opaque.
            if(i < Tab.getIndexOf(today))
                textAlpha = 122;

            paint.select(selectedLabelPaint);
            paint.setAlpha(textAlpha);
            BezierPathUtils canvasUtils = BezierPathUtils.INSTANCE;
            canvasUtils.drawTextCenterVertical(canvas, tab.getDisplayName(), tab.getCenterX(),
                    Tab.getLabelY(tab), paint);
            paint.select(labelPaint);
            paint.setAlpha(textAlpha);
            canvasUtils.drawTextCenterVertical(canvas, tab.getDateLabel(), tab.getCenterX(),
                    Tab.getDateLabelY(tab), paint);
            canvasUtils.drawBitmapCenter(canvas, tabIcons.get(tab.getType()),
                    tab.getCenterX(), Tab.getIconY(tab), paint);
        }

        canvas.save();
        // Clipping at today's centre splits one path into a dashed past part and a solid part from
        // today onward.
        canvas.clipRect(0, 0, today.getCenterX(), getHeight());
        paint.select(dashedLinePaint);
        canvas.drawPath(curvePath, paint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(today.getCenterX(), 0, getWorldParams().getWorldWidth(), getHeight());
        paint.select(curveStrokePaint);
        canvas.drawPath(curvePath, paint);
        canvas.restore();
        paint.select(dotPaint);
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            canvas.drawCircle(tab.getCenterX(), Tab.getDotY(tab),
                    DensityUtils.dpToPx(3), paint);
        }
        // Today's marker is a 5dp dot with a 3dp dot in the other colour on top of it. It is drawn
        // last so it covers the plain 3dp dot drawn for the same tab.
        paint.select(dotPaint);
        canvas.drawCircle(today.getCenterX(), Tab.getDotY(today),
                DensityUtils.dpToPx(5), paint);
        paint.select(todayDotPaint);
        canvas.drawCircle(today.getCenterX(), Tab.getDotY(today),
                DensityUtils.dpToPx(3), paint);
    }

    @Override
    public void drawBackgroundLayer(Canvas canvas) {
        super.drawBackgroundLayer(canvas);
        // Skips the press highlight for the selected tab, because the selected tab gets the same
        // drawable just below and would otherwise be drawn twice.
        if (pressedTab != null && pressedTab != selectedTab) {
            RectF bounds = pressedTab.getBounds();
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.shape_day_15_tab_layout_press);
            drawable.setBounds((int) bounds.left, (int) bounds.top,
                    (int) bounds.right, (int) bounds.bottom);
            drawable.draw(canvas);
        }

        if (selectedTab != null) {
            RectF bounds = selectedTab.getBounds();
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.shape_day_15_tab_layout_press);
            drawable.setBounds((int) bounds.left, (int) bounds.top,
                    (int) bounds.right, (int) bounds.bottom);
            drawable.draw(canvas);
        }
    }

    @Override
    public void onPressChanged(boolean down, float x, float y) {
        super.onPressChanged(down, x, y);
        // Tracks the tab under the finger only while pressed. Releasing clears it, and either way
        // a redraw is posted.
        if (down) {
            pressedTab = getTabAt(x, y);
        } else {
            pressedTab = null;
        }
        // 更新
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onTap(float x, float y) {
        super.onTap(x, y);
        Tab tab = getTabAt(x, y);
        // A tap on the already selected tab does nothing; a tap outside all tabs yields null,
        // which setSelected ignores.
        if (selectedTab == tab)
            return;
        setSelected(tab);
    }

    /**
     * One day's entry. date, type and value are fixed at construction; index, bounds and the row
     * positions are set by layout and are also carried through parcelling.
     */
    public static final class Tab implements Parcelable {

        private final long date;
        private final int type;
        private final double value;

        private int index;

        private RectF bounds;
        private float labelY;
        private float dateLabelY;
        private float iconY;
        private float dotY;

        /**
         * Returns 0 until layout has assigned bounds.
         */
        public float getCenterX() {
            if (bounds == null)
                return 0;
            return bounds.centerX();
        }

        public static float getLabelY(Tab tab) {
            return tab.labelY;
        }

        public static float getDateLabelY(Tab tab) {
            return tab.dateLabelY;
        }

        public static float getIconY(Tab tab) {
            return tab.iconY;
        }

        public static float getDotY(Tab tab) {
            return tab.dotY;
        }

        public String getDateLabel() {
            return DateUtils.format(date, new
                    SimpleDateFormat("MM/dd"));
        }

        public int getType() {
            return type;
        }

        public RectF getBounds() {
            return bounds;
        }

        public static long getDate(Tab tab){
            return tab.date;
        }

        public static int getIndexOf(Tab tab) { return tab.index; }

        public int getIndex() {
            return index;
        }

        public double getValue(){
            return value;
        }

        /**
         * Row positions scale with the view height. At height 216 the name sits at 34, the date at
         * 71 and the icon at 123, and dots range from 164 to 194.
         */
        private void layout(int index, int tabWidth, int height, double min, double max) {
            this.index = index;
            bounds = new RectF(0, 0, tabWidth, height);
            bounds.offset(index * tabWidth, 0);
            labelY = height * 34 / 216f;
            dateLabelY = height * 71 / 216f;
            iconY = height * 123 / 216f;
            float minY = height * 164 / 216f;
            float maxY = height * 194 / 216f;
            // The highest value maps to minY, which is highest on screen, and the lowest to maxY.
            // For example, with min 10 and max 20, a value of 15 gives 164 + 0.5*30 = 179 at
            // height 216. When all values are equal, every dot sits midway.
            this.dotY = minY + (float) ((1 - (max == min ? 0.5 : (value - min) / (max - min))) * (maxY - minY));
        }

        public static void layoutTab(Tab tab, int index, int tabWidth, int height, double min, double max) {
            tab.layout(index, tabWidth, height, min, max);
        }

        /**
         * Days matching today, yesterday or tomorrow, checked in that order against the corrected
         * clock, get a relative label; any other date falls back to DateUtils.formatDay.
         */
        public String getDisplayName() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = DateUtils.format(date, sdf);
            String todayStr = DateUtils.format(ServerTime.INSTANCE.getCorrectedTime(), sdf);
            if (dateStr.equals(todayStr))
                return "今天";
            // 86400000 ms is one day, subtracted here and added below to get the neighbouring
            // dates.
            String yesterdayStr = DateUtils.format(ServerTime.INSTANCE.getCorrectedTime() - 86400000L, sdf);
            if (dateStr.equals(yesterdayStr))
                return "昨天";
            String tomorrowStr = DateUtils.format(ServerTime.INSTANCE.getCorrectedTime() + 86400000L, sdf);
            if (dateStr.equals(tomorrowStr))
                return "明天";
            return DateUtils.formatDay(date);
        }

        public Tab(long date, int type, double value) {
            this.date = date;
            this.type = type;
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The fields are written in a fixed order that the Parcel constructor reads back in
         * exactly the same order; changing one side alone would misread every following field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(date);
            dest.writeInt(type);
            dest.writeDouble(value);
            dest.writeParcelable(bounds, flags);
            dest.writeFloat(labelY);
            dest.writeFloat(dateLabelY);
            dest.writeFloat(iconY);
            dest.writeFloat(dotY);
            dest.writeInt(index);
        }

        public static final Creator<Tab> CREATOR = new Creator<Tab>() {
            @Override
            public Tab createFromParcel(Parcel source) {
                return new Tab(source);
            }

            @Override
            public Tab[] newArray(int size) {
                return new Tab[size];
            }
        };

        public Tab(Parcel source) {
            this.date = source.readLong();
            this.type = source.readInt();
            this.value = source.readDouble();
            this.bounds = source.readParcelable(RectF.class.getClassLoader());
            this.labelY = source.readFloat();
            this.dateLabelY = source.readFloat();
            this.iconY = source.readFloat();
            this.dotY = source.readFloat();
            this.index = source.readInt();
        }
    }

    public static class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final Day15TabLayoutView tabView;

        public PageChangeListener(Day15TabLayoutView tabView) {
            this.tabView = tabView;
        }

        /**
         * Only moves an existing selection: it does nothing until a tab is selected, and ignores
         * positions equal to the current index or past the end of the list.
         */
        @Override
        public void onPageSelected(int position) {
            if (tabView == null)
                return;
            if (getTabs(tabView) == null)
                return;
            if (getSelectedTab(tabView) == null)
                return;
            if(getSelectedTab(tabView).getIndex() != position && position < getTabs(tabView).size()){
                tabView.setSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Static accessor so PageChangeListener can read the private list.
     */
    private static List getTabs(Day15TabLayoutView tabView) {
        return tabView.tabs;
    }
}
