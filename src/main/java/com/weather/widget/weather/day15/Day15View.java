/*
 * Shows a horizontally scrolling daily weather forecast: each WeatherItem gets a fixed-width
 * column with text, icons, a colored bar and high/low temperature dots joined by two curves.
 * setData replaces the item list, and l lays out every column against one shared temperature
 * scale, rebuilds both curve paths and finds splitIndex. B then paints everything from those
 * precomputed positions. Items before splitIndex use faded styles, and the curves are dashed left
 * of that item's center and solid to its right. m, q and p turn pointer and scroll callbacks into
 * a selection highlight, item clicks and scroll notifications. Every draw call shares the single
 * styler paint, so each step sets its own style just before drawing.
 */
package com.weather.widget.weather.day15;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.core.graphics.StylePainter;
import app.core.graphics.Timings;
import app.core.model.weather.forecast.WeatherItem;

import com.acap.world.WorldBufferView;
import com.acap.world.WorldParameter;
import com.weather.widget.weather.CanvasUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import res.widget.values.Colors;
import res.widget.values.Dimens;

import lib.android.utils.CollectionUtils;
import app.ui.DensityUtils;
import app.log.Logger;

/**
 * Columns sit side by side from x = 0 in list order, so the content width grows with the item
 * count.
 */
public class Day15View extends WorldBufferView {

    public interface OnUserScrollListener {
        /**
         * 用户滑动了
         */
        void onUserScroll();
    }

    /**
     * Stays null until set, and p checks for null before calling it, so having no listener is
     * allowed.
     */
    private OnUserScrollListener userScrollListener;

    public interface OnClickWeatherListener {
        void onWeatherClick(WeatherItem weatherItem);
    }

    /**
     * Stays null until set; q returns at once when it is null and skips the hit test.
     */
    private OnClickWeatherListener clickWeatherListener;

    /**
     * 每个item的宽度
     */
    private final int itemWidth = DensityUtils.dp(60.0F);
    /**
     * Radius of the temperature dots; the curve and ring stroke widths are fractions of it (0.5
     * gives 1.6dp, 0.8 gives 2.56dp).
     */
    private final float dotRadius = DensityUtils.dp(3.2F);
    /**
     * Corner radius of the rounded rectangle A draws around the selected column.
     */
    private final float cornerRadius = DensityUtils.dp(10.0F);


    /**
     * The view's own list, emptied and refilled by setData; l, B and findItemAt all index into it.
     */
    private final List<WeatherItem> datas = new ArrayList<>();

    /**
     * 第一个非历史数据的索引，之前的数据以半透明绘制
     */
    private int splitIndex;

    /**
     * Set by m to the column under a press and cleared on release; A reads it to draw the
     * highlight.
     */
    private WeatherItem selectedItem;

    public Day15View(Context context) {
        super(context);
    }

    public Day15View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Day15View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    public void setOnUserScrollListener(OnUserScrollListener listener){
        this.userScrollListener = listener;
    }

    /**
     * Does nothing beyond logging when there are no items. Otherwise it computes every column's
     * layout, both temperature curves and splitIndex, which B relies on.
     */
    @Override
    public void l(WorldParameter parameter, int width, int height) {
        super.l(parameter, width, height);
        Logger.debug(MessageFormat.format("计算View大小:{0,number,0}x{1,number,0} -  size:{2}", width, height, datas.size()));
        if (datas.isEmpty()) {
            return;
        }

        // The first argument of z is all columns laid end to end, e.g. 15 items at 60dp give 900dp
        // of content width.
        int size = datas.size();
        // 设置内容大小
        parameter.z(itemWidth * size, height);

        // The bounds start at the extreme float values so the first item always replaces them;
        // Float.MIN_VALUE would be wrong here because it is the smallest positive float and would
        // beat any temperature below zero.
        float highMax = -Float.MAX_VALUE;
        float highMin = Float.MAX_VALUE;
        float lowMax = -Float.MAX_VALUE;
        float lowMin = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            WeatherItem weatherItem = datas.get(i);
            // 统计最高、最低气温
            highMax = Math.max(highMax, weatherItem.getHighTemperature());
            highMin = Math.min(highMin, weatherItem.getHighTemperature());
            lowMax = Math.max(lowMax, weatherItem.getLowTemperature());
            lowMin = Math.min(lowMin, weatherItem.getLowTemperature());
        }

        // Highs and lows share one scale: with highs 20–30 and lows 10–18, chartTop is 30 and
        // chartBottom 10, so both curves sit on the same vertical axis.
        float chartTop = Math.max(highMax, lowMax);
        float chartBottom = Math.min(highMin, lowMin);
        for (int i = 0; i < size; i++) {
            // Column i spans [i·itemWidth, (i+1)·itemWidth); with itemWidth 60dp, item 3 covers
            // 180–240dp and the full view height.
            int left = i * itemWidth;
            WeatherItem weatherItem = datas.get(i);
            // 预先计算每一项的布局
            weatherItem.layout(chartBottom, chartTop, new RectF(left, 0, left + itemWidth, height));
        }

        // Both paths are cleared first so a repeated layout does not add new curves onto the old
        // ones.
        highTempPath.reset();
        lowTempPath.reset();
        ArrayList<PointF> lowPoints = new ArrayList<>();
        ArrayList<PointF> highPoints = new ArrayList<>();
        // This loop runs after the layout loop, so the points read centerX, lowY and highY as they
        // stand after every item has been laid out.
        for (int i = 0; i < size; i++) {
            WeatherItem weatherItem = datas.get(i);
            // lowPoints collects the low-temperature points and highPoints the high ones, in
            // list order from left to right.
            lowPoints.add(new PointF(weatherItem.centerX, weatherItem.lowY));
            highPoints.add(new PointF(weatherItem.centerX, weatherItem.highY));
        }
        CanvasUtils.INSTANCE.buildCurvePath(lowTempPath, lowPoints);
        CanvasUtils.INSTANCE.buildCurvePath(highTempPath, highPoints);
        // 第一个非历史数据作为分隔点
        splitIndex = size;
        for (int i = 0; i < size; i++) {
            if (datas.get(i).isPast()) {
                continue;
            }
            splitIndex = i;
            break;
        }
    }

    /**
     * Linear scan that returns the first item whose bounds contain the point, or null when none do
     * or the list is empty.
     */
    private WeatherItem findItemAt(float x, float y) {
        for (int i = 0; i < datas.size(); i++) {
            WeatherItem weatherItem = datas.get(i);
            if (weatherItem.bounds.contains(x, y)) {
                return weatherItem;
            }
        }
        return null;
    }

    /**
     * Paints in a fixed order: column separators, each column's text, icons and bar, then the two
     * curves, then the dots. Later draws cover earlier ones, so the dots sit on top of the curves.
     */
    @Override
    public void B(Canvas canvas) {
        super.B(canvas);
        // An empty list draws nothing beyond the base class, so none of the indexed reads below
        // run.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        // Any exception during painting jumps to the catch, so whatever was drawn before it stays
        // and the rest of the frame is skipped.
        try {
            styler.applyStyle(dashedLineStyle);
            // Starting at 1 puts a dashed line on the left edge of every column except the first,
            // giving n − 1 separators for n items, from the title down to the bottom text.
            for (int i = 1; i < datas.size(); i++) {
                WeatherItem weatherItem = datas.get(i);
                canvas.drawLine(weatherItem.bounds.left, weatherItem.titleY,
                        weatherItem.bounds.left, weatherItem.bottomTextY, styler);
            }

            // Past items use the secondary (alpha black), shade and white-alpha styles, and their
            // bar color gets the 0x66 alpha.
            for (int i = 0; i < splitIndex; i++) {
                WeatherItem weatherItem = datas.get(i);
                CanvasUtils canvasUtils = CanvasUtils.INSTANCE;
                styler.applyStyle(secondaryTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getTitle(),
                        weatherItem.centerX, weatherItem.titleY, styler);
                styler.applyStyle(secondaryMinorTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getSubtitle(),
                        weatherItem.centerX, weatherItem.subtitleY, styler);
                // Texts of three or more characters switch to smallTextSize (0.8 × the main size):
                // two characters use the main size, three use the small one.
                styler.applyStyle(weatherItem.getUpperText().length() >= 3 ? secondarySmallTextStyle : secondaryTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getUpperText(),
                        weatherItem.centerX, weatherItem.upperTextY, styler);
                styler.applyStyle(weatherItem.getLowerText().length() >= 3 ? secondarySmallTextStyle : secondaryTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getLowerText(),
                        weatherItem.centerX, weatherItem.lowerTextY, styler);

                styler.applyStyle(secondaryMinorTextStyle);
                canvasUtils.drawBitmap(canvas, iconScaler.get(weatherItem.getUpperIcon()),
                        weatherItem.centerX, weatherItem.upperIconY, styler);
                canvasUtils.drawBitmap(canvas, iconScaler.get(weatherItem.getLowerIcon()),
                        weatherItem.centerX, weatherItem.lowerIconY, styler);
                styler.applyStyle(secondaryTextStyle);
                // The {0,number,0} pattern formats with no decimals, so 23.6 is drawn as "24°".
                // The high label sits highTextOffset above its dot and the low label lowTextOffset
                // below.
                canvasUtils.drawText(canvas, MessageFormat.format("{0,number,0}°", weatherItem.getHighTemperature()),
                        weatherItem.centerX, weatherItem.highY - weatherItem.highTextOffset, styler);
                canvasUtils.drawText(canvas, MessageFormat.format("{0,number,0}°", weatherItem.getLowTemperature()),
                        weatherItem.centerX, weatherItem.lowY + weatherItem.lowTextOffset, styler);

                styler.applyStyle(shadeTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getFooterText(),
                        weatherItem.centerX, weatherItem.footerTextY, styler);
                canvasUtils.drawText(canvas, weatherItem.getBottomText(),
                        weatherItem.centerX, weatherItem.bottomTextY, styler);

                // 底部色条
                styler.setColor(withAlpha(weatherItem.getBarColor(), true));
                // The color comes straight from withAlpha with past set to true, so the bar keeps
                // its RGB at 40% opacity. The bar text is drawn afterwards so it lands on top of
                // the bar.
                canvas.drawRoundRect(weatherItem.barRect, weatherItem.barRadius, weatherItem.barRadius, styler);
                styler.applyStyle(whiteAlphaTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getBarText(),
                        weatherItem.centerX, weatherItem.barTextY, styler);
            }
            // 绘制剩余的数据
            for (int i = splitIndex, count = datas.size(); i < count; i++) {
                WeatherItem weatherItem = datas.get(i);
                CanvasUtils canvasUtils = CanvasUtils.INSTANCE;
                // Items from splitIndex on use the primary (opaque black), dim and plain white
                // styles, and their bar color keeps its own alpha.
                styler.applyStyle(primaryTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getTitle(),
                        weatherItem.centerX, weatherItem.titleY, styler);
                styler.applyStyle(primaryMinorTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getSubtitle(),
                        weatherItem.centerX, weatherItem.subtitleY, styler);
                styler.applyStyle(weatherItem.getUpperText().length() >= 3 ? primarySmallTextStyle : primaryTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getUpperText(),
                        weatherItem.centerX, weatherItem.upperTextY, styler);
                styler.applyStyle(weatherItem.getLowerText().length() >= 3 ? primarySmallTextStyle : primaryTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getLowerText(),
                        weatherItem.centerX, weatherItem.lowerTextY, styler);

                styler.applyStyle(primaryMinorTextStyle);
                canvasUtils.drawBitmap(canvas, iconScaler.get(weatherItem.getUpperIcon()),
                        weatherItem.centerX, weatherItem.upperIconY, styler);
                canvasUtils.drawBitmap(canvas, iconScaler.get(weatherItem.getLowerIcon()),
                        weatherItem.centerX, weatherItem.lowerIconY, styler);
                styler.applyStyle(primaryTextStyle);
                canvasUtils.drawText(canvas, MessageFormat.format("{0,number,0}°", weatherItem.getHighTemperature()),
                        weatherItem.centerX, weatherItem.highY - weatherItem.highTextOffset, styler);
                canvasUtils.drawText(canvas, MessageFormat.format("{0,number,0}°", weatherItem.getLowTemperature()),
                        weatherItem.centerX, weatherItem.lowY + weatherItem.lowTextOffset, styler);

                styler.applyStyle(dimTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getFooterText(),
                        weatherItem.centerX, weatherItem.footerTextY, styler);
                canvasUtils.drawText(canvas, weatherItem.getBottomText(),
                        weatherItem.centerX, weatherItem.bottomTextY, styler);
                // 底部色条
                styler.setColor(withAlpha(weatherItem.getBarColor(), false));
                canvas.drawRoundRect(weatherItem.barRect, weatherItem.barRadius, weatherItem.barRadius, styler);
                styler.applyStyle(whiteTextStyle);
                canvasUtils.drawText(canvas, weatherItem.getBarText(),
                        weatherItem.centerX, weatherItem.barTextY, styler);
            }


            // 以分隔点为界绘制曲线
            if (datas.size() > 2) {
                // Only reached with at least three items. The column at splitIndex marks where the
                // dashed style gives way to the solid one.
                WeatherItem weatherItem = datas.get(splitIndex);
                // 分隔点中心左侧画虚线，右侧画实线
                RectF weatherRect = weatherItem.bounds;
                if (weatherRect != null) {
                    // save/restore keeps each clip local, so the second half and the dots later
                    // are not clipped by the first rectangle.
                    canvas.save();
                    // The clip runs from x = 0 to the split column's center, so only the part of
                    // each curve up to that center is drawn dashed.
                    canvas.clipRect(0, weatherRect.top, weatherRect.centerX(), weatherRect.bottom);
                    styler.applyStyle(redDashedShadowStyle);
                    canvas.drawPath(highTempPath, styler);
                    styler.applyStyle(grayDashedShadowStyle);
                    canvas.drawPath(lowTempPath, styler);
                    canvas.restore();

                    canvas.save();
                    // Float.MAX_VALUE as the right edge lets the solid part reach the end of the
                    // content whatever its width. Both halves meet at the same centerX, so the
                    // curve has no gap.
                    canvas.clipRect(weatherRect.centerX(), weatherRect.top, Float.MAX_VALUE, weatherRect.bottom);
                    styler.applyStyle(redShadowLineStyle);
                    canvas.drawPath(highTempPath, styler);
                    styler.applyStyle(grayShadowLineStyle);
                    canvas.drawPath(lowTempPath, styler);
                    canvas.restore();
                }
            }

            // 绘制点
            for (int i = 0; i < datas.size(); i++) {
                // Dots are drawn last so they cover the curve strokes where they meet.
                WeatherItem weatherItem = datas.get(i);
                // Plain dots are thin rings. A highlighted item gets a white filled disc with a
                // thicker colored ring drawn on top, so the ring stays visible over the fill.
                if (!weatherItem.isHighlighted()) {
                    styler.applyStyle(redThinStrokeStyle);
                    canvas.drawCircle(weatherItem.centerX, weatherItem.highY,
                            dotRadius, styler);
                    styler.applyStyle(grayThinStrokeStyle);
                    canvas.drawCircle(weatherItem.centerX, weatherItem.lowY,
                            dotRadius, styler);
                } else {
                    styler.applyStyle(whiteFillStyle);
                    canvas.drawCircle(weatherItem.centerX, weatherItem.highY,
                            dotRadius, styler);
                    canvas.drawCircle(weatherItem.centerX, weatherItem.lowY,
                            dotRadius, styler);
                    styler.applyStyle(redStrokeStyle);
                    canvas.drawCircle(weatherItem.centerX, weatherItem.highY,
                            dotRadius, styler);
                    styler.applyStyle(grayStrokeStyle);
                    canvas.drawCircle(weatherItem.centerX, weatherItem.lowY,
                            dotRadius, styler);
                }
            }
        } catch (Exception e) {
            // Printing the stack trace is the only handling; the view keeps running and the next
            // frame tries again.
            e.printStackTrace();
        }
    }

    /**
     * Draws the selected column's bounds as a rounded rectangle in the divider color. Nothing is
     * drawn when no item is selected.
     */
    @Override
    public void A(Canvas canvas) {
        super.A(canvas);
        if (selectedItem != null) {
            styler.applyStyle(dividerColorStyle);
            canvas.drawRoundRect(selectedItem.bounds, cornerRadius, cornerRadius, styler);
        }
    }

    /**
     * With down true, the column under (x, y) becomes selected (null if none); any other call
     * clears it. It then asks for a redraw on the next animation frame so A reflects the change.
     */
    @Override
    public void m(boolean down, float x, float y) {
        super.m(down, x, y);
        selectedItem = down ? findItemAt(x, y) : null;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Calls the scroll listener on every call to p, whatever the offsets are, after the base class
     * has run.
     */
    @Override
    public void p(int l, int t, int oldl, int oldt, int nowl, int nowt) {
        super.p(l, t, oldl, oldt, nowl, nowt);
        if(userScrollListener != null){
            userScrollListener.onUserScroll();
        }
    }

    /**
     * Hit-tests with the same findItemAt as m and reports the item only when one is under (x, y).
     */
    @Override
    public void q(float x, float y) {
        super.q(x, y);
        if(clickWeatherListener == null){
            return;
        }

        // This local shadows the field, so a click never changes the highlight state kept for A.
        WeatherItem selectedItem = findItemAt(x, y);
        if(selectedItem != null){
            clickWeatherListener.onWeatherClick(selectedItem);
        }
    }

    /**
     * Copies the given items into the view's own list, so later changes to the caller's list do
     * not reach the view. The argument must not be null, since addAll needs a collection.
     */
    public void setData(List<WeatherItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        f();
    }

    /**
     * 设置item被点击事件监听
     */
    public void setOnClickWeatherListener(OnClickWeatherListener listener) {
        this.clickWeatherListener = listener;
    }

    /**
     * Its processor shrinks each icon bitmap to 80% of its size before B draws it.
     */
    private final Timings.Timing iconScaler = Timings.instance().create(new Timings.Timing.Processor() {

        private final float scale = 0.8f;

        @Override
        public Bitmap process(Bitmap input) {
            int width = input.getWidth();
            int height = input.getHeight();
            Matrix matrix = new Matrix();
            matrix.preScale(scale, scale);
            // With the 0.8 pre-scale and filtering on, a 100×60 icon becomes 80×48.
            Bitmap bitmap = Bitmap.createBitmap(input, 0, 0, width, height, matrix, true);// 转换后的图像
            if (bitmap == input) {
                // createBitmap 可能直接返回原图，此时不能回收
                return bitmap;
            } else {
                // Once a new bitmap exists the input is recycled, so the input must not be drawn
                // or read after process returns.
                input.recycle();
                return bitmap;
            }
        }
    });
    /**
     * Rebuilt in l from the item positions and only drawn in B; they are kept as fields so every
     * frame reuses the same paths.
     */
    private final Path highTempPath = new Path();
    private final Path lowTempPath = new Path();

    /**
     * 设置半透明
     */
    private int withAlpha(int color, boolean past) {
        // With past true, the RGB is kept and the alpha is replaced by 0x66 (102/255, about
        // 40%), e.g. 0xFF4CAF50 becomes 0x664CAF50. With false, the color is returned unchanged.
        // Items before splitIndex pass true.
        return past ? (color & 0x00FFFFFF) | 0x66000000 : color;
    }

    /**
     * One paint shared by every draw in this view. Each Style.apply sets only the properties it
     * names, so the order of applyStyle calls in B matters.
     */
    private final StylePainter styler = new StylePainter();
    private final RectF rt = new RectF();

    // 统一支持的尺寸
    private final float mainTextSize = Timings.sp(Dimens.text_size_14);
    /**
     * 0.8 × the 14sp text size, used for upper and lower texts of three or more characters.
     */
    private final float smallTextSize = Timings.sp(Dimens.text_size_14) * 0.8f;
    private final float minorTextSize = Timings.sp(Dimens.text_size_12);
    // 支持的颜色模式
    private final int blackColor = Timings.color(Colors.colorBlack);
    private final int blackAlphaColor = Timings.color(Colors.colorBlack_alp4);
    private final int whiteColor = Timings.color(Colors.colorWhite);
    private final int whiteAlphaColor = Timings.color(Colors.colorWhite_alp4);
    /**
     * grayColor is opaque, while shadeColor has the same RGB with 0x66 alpha. Past footers use the
     * faded one and current footers the opaque one.
     */
    private final int grayColor = 0xFF7A7A7A;
    private final int shadeColor = 0x667A7A7A;
    private final int dividerColor = Timings.color(Colors.colorGray_alp1);

    /**
     * 绘制虚线的工具
     */
    private final StylePainter.Style dashedLineStyle = new StylePainter.Style() {

        // The separator stroke is 1dp wide.
        private final int strokeWidth = DensityUtils.dp(1.0F);
        private final int color = Timings.color(Colors.colorGray_alp2);
        private DashPathEffect effect;

        @Override
        public void apply(Paint paint) {
            // The dash effect is built on the first apply and reused afterwards: 4dp drawn, then a
            // 4dp gap.
            if (effect == null) {
                float dp = DensityUtils.dp(4.0F);
                effect = new DashPathEffect(new float[]{dp, dp}, 0);
            }
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setPathEffect(effect);
        }
    };

    /**
     * Each text style passes its paint to one of the apply* helpers at the end of the class.
     * primary* styles draw current items in opaque black, and secondary* styles draw past items in
     * the alpha variant.
     */
    private final StylePainter.Style primaryTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyPrimaryTextStyle(paint);
        }
    };

    private final StylePainter.Style secondaryTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applySecondaryTextStyle(paint);
        }
    };

    private final StylePainter.Style primaryMinorTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyPrimaryMinorText(paint);
        }
    };

    private final StylePainter.Style secondaryMinorTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applySecondaryMinorText(paint);
        }
    };

    private final StylePainter.Style primarySmallTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyPrimarySmallText(paint);
        }
    };

    private final StylePainter.Style secondarySmallTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applySecondarySmallText(paint);
        }
    };

    /**
     * Gray footer and bottom text for current items; shadeTextStyle is its faded counterpart for
     * past items.
     */
    private final StylePainter.Style dimTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyDimText(paint);
        }
    };

    // 灰色半透明
    private final StylePainter.Style shadeTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyShadeText(paint);
        }
    };

    private final StylePainter.Style whiteTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyWhiteText(paint);
        }
    };


    private final StylePainter.Style whiteAlphaTextStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyWhiteAlphaText(paint);
        }
    };

    /**
     * Solid high-temperature curve used right of the split. The shadow, offset 2dp right and 1dp
     * down, takes the line's own color because setShadowLayer reads the color set just before it.
     */
    private final StylePainter.Style redShadowLineStyle = new StylePainter.Style() {
        final float shadowRadius = DensityUtils.dp(4.0F);
        final float shadowDx = DensityUtils.dp(2.0F);
        final float shadowDy = DensityUtils.dp(1.0F);

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFFFF5B5B);
            paint.setStrokeWidth(dotRadius * 0.5f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
        }
    };

    /**
     * Solid low-temperature curve; the same as the red one except for its color and a 1.5dp
     * downward shadow offset.
     */
    private final StylePainter.Style grayShadowLineStyle = new StylePainter.Style() {

        final float shadowRadius = DensityUtils.dp(4.0F);
        final float shadowDx = DensityUtils.dp(2.0F);
        final float shadowDy = DensityUtils.dp(1.5F);

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFF7895FF);
            paint.setStrokeWidth(dotRadius * 0.5f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
        }
    };

    private final StylePainter.Style redDashedShadowStyle = new StylePainter.Style() {
        final float shadowRadius = DensityUtils.dp(4.0F);
        final float shadowDx = DensityUtils.dp(2.0F);
        final float shadowDy = DensityUtils.dp(1.0F);
        // 6dp dashes with 6dp gaps, longer than the 4dp pattern of the column separators, for the
        // past part of the curves.
        final DashPathEffect dashEffect = new DashPathEffect(new float[]{DensityUtils.dp(6.0F), DensityUtils.dp(6.0F)}, 0);

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFFFF5B5B);
            paint.setStrokeWidth(dotRadius * 0.5f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
            // 绘制一个带虚线的线
            paint.setPathEffect(dashEffect);
        }
    };

    private final StylePainter.Style grayDashedShadowStyle = new StylePainter.Style() {
        final float shadowRadius = DensityUtils.dp(4.0F);
        final float shadowDx = DensityUtils.dp(2.0F);
        final float shadowDy = DensityUtils.dp(1.5F);
        final DashPathEffect dashEffect = new DashPathEffect(new float[]{DensityUtils.dp(6.0F), DensityUtils.dp(6.0F)}, 0);

        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFF7895FF);
            paint.setStrokeWidth(dotRadius * 0.5f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
            paint.setPathEffect(dashEffect);
        }
    };

    /**
     * Sets only the color and a 1.6dp width; unlike the thicker ring styles it does not set the
     * paint style itself.
     */
    private final StylePainter.Style redThinStrokeStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyRedThinStroke(paint);
        }
    };

    private final StylePainter.Style grayThinStrokeStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyGrayThinStroke(paint);
        }
    };


    /**
     * Fills the highlighted dot's disc in opaque white before the colored ring is drawn over it.
     */
    private final StylePainter.Style whiteFillStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
        }
    };

    /**
     * Ring for highlighted high-temperature dots, 0.8 × dotRadius wide, and it sets STROKE so only
     * the outline is painted.
     */
    private final StylePainter.Style redStrokeStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyRedStroke(paint);
        }
    };


    private final StylePainter.Style grayStrokeStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyGrayStroke(paint);
        }
    };

    private final StylePainter.Style dividerColorStyle = new StylePainter.Style() {
        @Override
        public void apply(Paint paint) {
            applyDividerColor(paint);
        }
    };


    /**
     * Each helper sets a color and, for text, a size; nothing else on the paint is touched.
     */
    private void applyPrimaryTextStyle(Paint p) {
        p.setColor(blackColor);
        p.setTextSize(mainTextSize);
    }

    private void applySecondaryTextStyle(Paint p) {
        p.setColor(blackAlphaColor);
        p.setTextSize(mainTextSize);
    }

    private void applyRedThinStroke(Paint p) {
        p.setColor(0xFFFF5B5B);
        p.setStrokeWidth(dotRadius * 0.5f);
    }

    private void applyGrayThinStroke(Paint p) {
        p.setColor(0xFF7895FF);
        p.setStrokeWidth(dotRadius * 0.5f);
    }

    private void applyRedStroke(Paint p) {
        p.setColor(0xFFFF5B5B);
        p.setStrokeWidth(dotRadius * 0.8f);
        p.setStyle(Paint.Style.STROKE);
    }

    private void applyGrayStroke(Paint p) {
        p.setColor(0xFF7895FF);
        p.setStrokeWidth(dotRadius * 0.8f);
        p.setStyle(Paint.Style.STROKE);
    }

    private void applyDividerColor(Paint p) {
        p.setColor(dividerColor);
    }

    private void applyPrimaryMinorText(Paint p) {
        p.setColor(blackColor);
        p.setTextSize(minorTextSize);
    }

    private void applySecondaryMinorText(Paint p) {
        p.setColor(blackAlphaColor);
        p.setTextSize(minorTextSize);
    }

    /**
     * Pairs opaque black with smallTextSize for long upper and lower texts on current items.
     */
    private void applyPrimarySmallText(Paint p) {
        p.setColor(blackColor);
        p.setTextSize(smallTextSize);
    }

    private void applySecondarySmallText(Paint p) {
        p.setColor(blackAlphaColor);
        p.setTextSize(smallTextSize);
    }

    private void applyDimText(Paint p) {
        p.setColor(grayColor);
        p.setTextSize(minorTextSize);
    }

    private void applyShadeText(Paint p) {
        p.setColor(shadeColor);
        p.setTextSize(minorTextSize);
    }

    /**
     * Bar text on current items is opaque white at the minor size, drawn on top of the bar.
     */
    private void applyWhiteText(Paint p) {
        p.setColor(whiteColor);
        p.setTextSize(minorTextSize);
    }

    private void applyWhiteAlphaText(Paint p) {
        p.setColor(whiteAlphaColor);
        p.setTextSize(minorTextSize);
    }
}
