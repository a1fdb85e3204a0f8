/*
 * Draws an air-quality gauge: a faint full track ring, a brighter full ring inside it, and a white
 * arc that grows clockwise from the top in step with the AQI value, with the number, a description
 * and a fixed title stacked at the center. setAqiData stores the value and label, builds a fresh
 * ValueAnimator and posts its start half a second later; each frame updates sweepAngle and
 * invalidates, so onDraw repaints the arc. onSizeChanged derives the diameter and the three
 * rectangles that drawRings and drawTexts read, so layout must happen before the rings land in
 * place.
 */
package com.weather.widget.weather;

import app.location2.BezierPathUtils;
import androidx.annotation.NonNull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.ui.DensityUtils;

public class AQIView2 extends View {

    /**
     * Starts at 200dp for the first wrap-content measure; onSizeChanged then overwrites it with
     * the fitted diameter, which later AT_MOST measures reuse.
     */
    private int diameter = DensityUtils.dp2px(200.0F);
    private final int progressStrokeWidth = DensityUtils.dp2px(9.0F);
    private final int trackStrokeWidth = DensityUtils.dp2px(12.0F);
    private RectF boundsRect;
    private RectF trackRect;
    private RectF progressRect;
    private Paint ringPaint;
    private Paint valuePaint;
    private Paint subtitlePaint;
    private float sweepAngle;
    private int aqi;
    private String label = "";
    private ValueAnimator animator;
    /**
     * Degrees per AQI unit: 0.72 maps 500 to a full 360° turn and 100 to 72°.
     */
    private float sweepScale;
    private int animatedValue;
    /**
     * Vertical distance from the center to the title above and to the description below.
     */
    private int textOffset;

    public AQIView2(Context context) {
        this(context, null);
    }

    public AQIView2(Context context, @NonNull  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQIView2(Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }


    private void drawRings(Canvas canvas) {
        // 绘制轨道圆环
        ringPaint.setStrokeCap(Paint.Cap.BUTT);

        // The track and background rings are full circles drawn with butt caps; the cap is reset
        // because the shared paint still holds ROUND from the previous frame's progress arc.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x33ffffff);
        ringPaint.setStrokeWidth(trackStrokeWidth);
        canvas.drawArc(trackRect, 0,360, false, ringPaint);

        // 绘制进度圆环背景
        ringPaint.setColor(0x66ffffff);
        ringPaint.setStrokeWidth(progressStrokeWidth);
        canvas.drawArc(progressRect, 0,360, false, ringPaint);

        // 绘制进度圆环
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(0xffffffff);
        // An angle of -90 starts the arc at twelve o'clock, and a positive sweepAngle runs
        // clockwise, with round caps on both ends.
        canvas.drawArc(progressRect, -90,sweepAngle, false, ringPaint);
    }

    /**
     * The number shows the final aqi at once while only the ring animates; before setAqiData it
     * draws "0" with an empty label.
     */
    private void drawTexts(Canvas canvas) {
        // 绘制数值
        BezierPathUtils.INSTANCE.drawTextCenterVertical(canvas, String.valueOf(aqi), progressRect.centerX(),
                progressRect.centerY(), valuePaint);
        // 绘制空气质量描述
        BezierPathUtils.INSTANCE.drawTextCenterVertical(canvas, label, progressRect.centerX(),
                progressRect.centerY() + textOffset, subtitlePaint);
        // 绘制标题
        BezierPathUtils.INSTANCE.drawTextCenterVertical(canvas, "空气质量", progressRect.centerX(),
                progressRect.centerY() - textOffset, subtitlePaint);
    }

    private void initPaints() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(0xffffffff);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(DensityUtils.sp2px(55.0F));

        subtitlePaint.setColor(0xffffffff);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setTextSize(DensityUtils.sp2px(14.0F));

        ringPaint.setStyle(Paint.Style.STROKE);
        boundsRect = new RectF();
        trackRect = new RectF();
        progressRect = new RectF();

        Rect valueRect = new Rect();
        Rect subRect = new Rect();

        valuePaint.getTextBounds("0",0, 1,valueRect);
        // Both glyph heights are taken at the value paint's 55sp size.
        valuePaint.getTextBounds("空",0, 1,subRect);

        int valueHeight = valueRect.height();
        int subHeight = subRect.height();

        // Half the summed heights, then scaled by 0.85: heights of 40 and 48 give 44, then 37.
        textOffset = (int) ((valueHeight + subHeight) / 2f);
        textOffset = (int) (textOffset * 0.85f);
    }

    private void setupAnimator() {
        // Rebuilt on every setAqiData call, so the animator always runs from 0 to the current aqi
        // over 2.5 s with ease-in-out timing.
        sweepScale = 0.72f;
        animator = ValueAnimator.ofInt(0, aqi);
        animator.addUpdateListener(this::updateSweep);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(2500);
    }

    private void updateSweep(ValueAnimator valueAnimator) {
        animatedValue = (int) valueAnimator.getAnimatedValue();
        // An animatedValue of 250 gives 180°, half a ring.
        sweepAngle = animatedValue * sweepScale;
        invalidate();
    }

    private int measureHeight(int defaultHeight, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // Wrap content asks for the diameter plus padding without reading specSize.
                defaultHeight = diameter + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.UNSPECIFIED:
                // Unspecified takes the larger of the suggested minimum and the spec size.
                defaultHeight = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                defaultHeight = specSize;
                break;
        }

        return defaultHeight;
    }

    private int measureWidth(int defaultWidth, int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                defaultWidth = diameter + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.UNSPECIFIED:
                defaultWidth = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                defaultWidth = specSize;
                break;
        }

        return defaultWidth;

    }

    private void startAnimation() {
        animator.start();
    }

    /**
     * 设置AQI数据
     *
     * @param aqi     AQI数值
     * @param message 空气质量描述信息
     */
    public void setAqiData(int aqi, String message) {
        this.aqi = aqi;
        label = message;
        setupAnimator();
        // The animator is built before the post, so startAnimation always has one to start when
        // the 500 ms delay ends.
        postDelayed(this::startAnimation, 500);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRings(canvas);
        drawTexts(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super.onMeasure sets is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        setMeasuredDimension(measureWidth(minWidth, widthMeasureSpec),
                measureHeight(minHeight, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The ring is square, so the shorter measured side inside the padding sets its diameter.
        diameter = Math.min(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight());

        // 绑定图形区域
        boundsRect.left = getPaddingLeft();
        // The bounds form a square anchored at the top-left padding corner, so any extra width or
        // height is left empty to the right or below.
        boundsRect.right = boundsRect.left + diameter;
        boundsRect.top = getPaddingTop();
        boundsRect.bottom = boundsRect.top + diameter;

        // 轨道圆环矩形
        int diff = (progressStrokeWidth + trackStrokeWidth) >> 1;
        // Insetting by half the track stroke keeps that stroke, which is drawn centered on the
        // rect edge, inside the bounds.
        trackRect.left = boundsRect.left + (trackStrokeWidth >> 1);
        trackRect.top = boundsRect.top + (trackStrokeWidth >> 1);
        trackRect.right = boundsRect.right - (trackStrokeWidth >> 1);
        trackRect.bottom = boundsRect.bottom - (trackStrokeWidth >> 1);

        // 进度圆环矩形
        progressRect.left = trackRect.left + diff;
        // Shifting by half of both strokes puts the progress ring's outer edge on the track ring's
        // inner edge: at density 2 (track 24px, progress 18px) diff is 21, so the progress rect
        // sits 33px inside the bounds and its outer edge 24px in, where the track ends.
        progressRect.top = trackRect.top + diff;
        progressRect.right = trackRect.right - diff;
        progressRect.bottom = trackRect.bottom - diff;
    }
}
