/*
 * Draws a minutes-rainfall card: a rounded translucent background, three horizontal grid lines,
 * three time labels under the chart, and a curve through five sampled rainfall points, plus an
 * animated layer of falling drop bitmaps. setData stores the points, hides the view when none of
 * them has rain, and picks the drop bitmap from the rainfall type. onLayout sizes bounds,
 * chartRect and labelRect. The next buffer draw turns each point's value into a position and
 * rebuilds the curve path; needsLayout ties these steps together. onDrawAnim redraws the drops
 * every 20 ms while animation is enabled and the view is visible.
 */
package com.weather.widget.weather;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import c.c.a.a.a_2;
import core.ui.util.PaintHolder;
import core.ui.util.Timings;

import com.acap.world.WorldBufferView;
import com.weather.datadriven.api.bean.MinutesRainfallBean;

import java.util.ArrayList;
import java.util.List;

import weather.app.common.ColorIds;
import weather.app.common.DrawableIds;
import weather.app.common.RainLevel;
import weather.app.common.RainLevelUtils;

import base.android.util.CollectionUtils;
import app.ui.DensityUtils;

public class MinutesRainfallView extends WorldBufferView {
    private PaintHolder paint;

    private RectF bounds;
    /**
     * Area inside padding where the grid and curve are drawn; points are placed relative to it.
     */
    private RectF chartRect;
    private RectF labelRect;
    /**
     * Bitmap every RainDrop draws; it is reloaded only when the rainfall type changes, and while
     * it is null no drops appear.
     */
    private Bitmap pointBitmap;
    private RainDropLayer rainLayer;
    /**
     * Insets of chartRect inside bounds; the 17dp added at the bottom leaves a strip below the
     * chart for the labels.
     */
    private RectF padding;

    // When set, the points and the curve path are recomputed on the next buffer draw
    private boolean needsLayout = true;
    private final Path path = new Path();
    private float labelMargin;
    private float pointPadding;
    private boolean animEnabled = false;

    private final PaintHolder.PaintSetter boundsPaint = p -> {
        p.setColor(Timings.getColor(ColorIds.colorWhite_alp16));
    };

    private final PaintHolder.PaintSetter gridPaint = p -> {
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(DensityUtils.dp2px(1));
        p.setColor(Timings.getColor(ColorIds.colorWhite_alp16));
    };

    private final PaintHolder.PaintSetter labelPaint = p -> {
        p.setTextSize(DensityUtils.sp2px(14));
        p.setColor(Timings.getColor(ColorIds.colorWhite));
    };

    private final PaintHolder.PaintSetter curvePaint = new PaintHolder.PaintSetter() {
        // The 50dp corner radius rounds the joints of the five-point polyline so it reads as a
        // smooth curve.
        public final CornerPathEffect pathEffect = new CornerPathEffect(DensityUtils.dp2px(50));

        @Override
        public void apply(Paint p) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeWidth(DensityUtils.dp2px(1));
            p.setColor(Timings.getColor(ColorIds.colorWhite));
            p.setPathEffect(pathEffect);
        }
    };

    private float cornerRadius;

    private MinutesRainfallBean.Type type;
    private List<RainfallPoint> points;

    public MinutesRainfallView(Context context) {
        super(context);
        initView();
    }

    public MinutesRainfallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MinutesRainfallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new PaintHolder();
        cornerRadius = DensityUtils.dp2px(8);
        padding = new RectF(
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(16),
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(16 + 17)
        );
        bounds = new RectF();
        chartRect = new RectF();
        labelRect = new RectF();
        labelMargin = DensityUtils.dp2px(6);
        pointPadding = DensityUtils.dp2px(6);
        setAnimEnable(true);
    }

    /**
     * Returns false for an empty list, which makes setData hide the view.
     */
    private boolean hasRain(List<RainfallPoint> points){
        for (RainfallPoint point : points) {
            if (point.hasRain()) return true;
        }
        return false;
    }

    // Picks the first, quarter, middle, three-quarter and last points for the curve
    private List<RainfallPoint> samplePoints(){
        // The five picks are indices 0, size/4, size/2, 3*size/4 and size-1, truncated. With 61
        // points that is 0, 15, 30, 45 and 60; with a single point all five are index 0.
        if (points == null || points.isEmpty()){
            return points;
        }

        int size = points.size();

        List<MinutesRainfallView.RainfallPoint> select = new ArrayList<MinutesRainfallView.RainfallPoint>();
        select.add(points.get(0));
        select.add(points.get((int)(size * 0.25)));
        select.add(points.get((int)(size * 0.5)));
        select.add(points.get((int)(size * 0.75)));
        select.add(points.get(size - 1));
        return select;
    }


    @Override
    public void onDrawAnim(Canvas canvas) {
        super.onDrawAnim(canvas);
        // Returning here also stops the loop, because the 20 ms redraw below is only posted while
        // animation runs on a visible view.
        if (!animEnabled || getVisibility() != VISIBLE) return;
        if (rainLayer == null){
            rainLayer = new RainDropLayer();
        }
        rainLayer.draw(bounds, canvas);
        postInvalidateDelayed(20);
    }

    @Override
    public void onDrawBuffer(Canvas canvas) {
        super.onDrawBuffer(canvas);
        if (CollectionUtils.isEmpty(points)) return;

        if (needsLayout){
            needsLayout = false;
            // Points are spread evenly across the chart width, e.g. a width of 300 with 61 points
            // gives a step of 5. The max(1, ...) keeps a single point from dividing by zero,
            // placing it at x 0.
            float jump = chartRect.width() / Math.max(1, points.size() - 1);
            for (int i = 0; i < points.size(); i++) {
                // The x passed here is relative to chartRect.left, which is why the path below
                // adds chartRect.left while y is already absolute.
                RainfallPoint.layoutPoint(points.get(i), chartRect, i * jump);
            }

            // Only the sampled points shape the curve; the laid-out positions of the rest are not
            // drawn here.
            List<RainfallPoint> pointList = samplePoints();
            path.reset();
            boolean set = false;
            for (int i = 0; i < pointList.size(); i++) {
                PointF point = RainfallPoint.getPoint(pointList.get(i));
                if (!set){
                    set = true;
                    path.moveTo(
                            point.x + chartRect.left,
                            point.y );
                }else{
                    path.lineTo(
                            point.x + chartRect.left,
                            point.y );
                }
            }
        }

        paint.apply(boundsPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        paint.apply(gridPaint);
        canvas.drawLine(chartRect.left, chartRect.top, chartRect.right, chartRect.top, paint);
        canvas.drawLine(chartRect.left, chartRect.centerY(), chartRect.right, chartRect.centerY(), paint);
        canvas.drawLine(chartRect.left, chartRect.bottom, chartRect.right, chartRect.bottom, paint);

        // Each label is centred vertically halfway between the chart bottom and labelRect bottom.
        // For a view 200 tall, with padding and inset taken as pixels, the chart bottom is 167 and
        // baseY is 196, so labels sit at y 181.5.
        float baseY = labelRect.bottom;
        paint.apply(labelPaint);
        // The middle label is centred on the view; the other two are anchored to the left and
        // right edges, inset by labelMargin.
        CanvasUtils.INSTANCE.drawTextCenter(
                canvas,
                "1小时",
                labelRect.centerX(),
                (baseY - chartRect.bottom) / 2 + chartRect.bottom,
                paint
        );

        CanvasUtils.INSTANCE.drawTextLeft(
                canvas,
                "现在",
                bounds.left + labelMargin,
                (baseY - chartRect.bottom) / 2 + chartRect.bottom,
                paint
        );

        CanvasUtils.INSTANCE.drawTextRight(
                canvas,
                "2小时",
                bounds.right - labelMargin,
                (baseY - chartRect.bottom) / 2 + chartRect.bottom,
                paint
        );

        paint.apply(curvePaint);
        canvas.drawPath(path, paint);
    }

    public void setData(MinutesRainfallBean.Type type, List<RainfallPoint> points){
        // Points are cleared first so that data without rain leaves the view empty and GONE.
        this.points = null;
        needsLayout = true;
        if (hasRain(points)){
            this.points = points;
            // The bitmap is decoded only when the type changes; the old one is recycled before
            // being replaced. RAIN gets one drawable and every other type gets the other.
            if (this.type != type){
                this.type = type;
                if (pointBitmap != null && !pointBitmap.isRecycled()){
                    pointBitmap.recycle();
                    pointBitmap = null;
                }
                if (this.type == MinutesRainfallBean.Type.RAIN){
                    pointBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_rain_point_w);
                }else{
                    pointBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_xh_point_w);
                }
            }
        }
        setVisibility(CollectionUtils.isEmpty(this.points) ? GONE : VISIBLE);

        refreshBuffer();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The chart rectangle changes here, so point positions and the path must be recomputed on
        // the next buffer draw.
        needsLayout = true;
        bounds.set(0, 0, getWidth(), getHeight());
        // Labels use the full width, ending 4dp above the bottom edge.
        labelRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom - DensityUtils.dp2px(4));
        chartRect.set(
                bounds.left + padding.left,
                bounds.top + padding.top,
                bounds.right - padding.right,
                bounds.bottom - padding.bottom
        );
    }

    public void setAnimEnable(boolean enable){
        animEnabled = enable;
        // Requests a redraw on the next animation frame so the new flag takes effect.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Holds a fixed set of eight drops that share one PaintHolder. It is created lazily in
     * onDrawAnim and drawn over bounds.
     */
    public final class RainDropLayer{
        public PaintHolder paint;
        public List<RainDrop> drops;

        public RainDropLayer() {
            this.paint = new PaintHolder();
            drops = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                drops.add(new RainDrop());
            }
        }

        public void draw(RectF bounds, Canvas canvas){
            for (RainDrop drop : drops) {
                drop.draw(bounds, canvas, paint);
            }
        }
    }

    /**
     * Inner class, not static, so each drop reads the outer view's current pointBitmap at draw
     * time.
     */
    public final class RainDrop{
        public int alpha;
        public float progress;
        public float x, y;
        public float startX, endX, endY, startY;
        public long duration;
        public long endTime;

        private static final float BASE_DURATION = 1000;

        private RainDrop() {
            // endTime starts at 0, so the first updatePosition is already past it and calls reset.
            progress = 1;
        }

        private void updatePosition(RectF bounds){
            long now = System.currentTimeMillis();
            if (now > endTime){
                reset(bounds);
            }
            // progress is the fraction of the fall still left: it starts near 1 and falls to 0 as
            // endTime approaches. Alpha fades with it, from 255 to 0.
            progress = (endTime - now) / (float) duration;
            alpha = (int) (255 * progress);
            float progress = 1 - this.progress;
            x = a_2.a(endX, startX, progress, startX);
            y = a_2.a(endY, startY, progress, startY);
        }

        // Starts a new fall with a random duration, start point and slanted path
        private void reset(RectF bounds){
            // Each fall lasts between 1000 and 2000 ms.
            duration = (long) (BASE_DURATION + Math.random() * BASE_DURATION);
            endTime = System.currentTimeMillis() + duration;

            startX = (float) (bounds.left + Math.random() * bounds.width());
            // Drops slant left by 30% of the width, e.g. 90 pixels for a width of 300.
            endX = startX - bounds.width() * 0.3f;

            startY = bounds.height() * (float) (Math.random() * 0.3f);
            // Drops end 100 pixels below the bottom, so they leave the card before restarting.
            endY = bounds.height() + 100;
        }

        public void draw(RectF bounds, Canvas canvas, PaintHolder paint){
            updatePosition(bounds);
            Bitmap bitmap = pointBitmap;
            if (bitmap != null){
                canvas.save();
                // Tilts the bitmap 10 degrees about the drop's own position to match its slanted
                // path. save and restore keep the rotation from affecting the next drop.
                canvas.rotate(10, x, y);
                paint.setAlpha(alpha);
                CanvasUtils.INSTANCE.drawBitmap(
                        canvas,
                        bitmap,
                        x,
                        y,
                        paint
                );
                canvas.restore();
            }
        }
    }

    public static final class RainfallPoint{
        private final long time;
        private final float value;
        /**
         * A mutable position that computePoint overwrites; getPoint returns this same instance.
         */
        private final PointF point = new PointF();

        public RainfallPoint(long time, float value) {
            this.time = time;
            this.value = value;
        }

        public static void layoutPoint(RainfallPoint point, RectF bounds, float x){
            point.computePoint(bounds, x);
        }

        public static PointF getPoint(RainfallPoint rp){
            return rp.point;
        }

        private void computePoint(RectF bounds, float x){
            // value 1 maps to the chart top and value 0 to the bottom. With top 16 and height 100,
            // a value of 0.25 gives y 91. Values in the range 0 to 1 stay inside the chart.
            point.set(x, bounds.top + (1 - value) * bounds.height());
        }

        public float getValue() {
            return value;
        }

        public boolean hasRain(){
            // A point counts as rainy when RainLevelUtils places its value above RainLevel.NO.
            return RainLevelUtils.levelOf(value) != RainLevel.NO;
        }
    }

}
