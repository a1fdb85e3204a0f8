/*
 * Draws a four-week weather calendar on a rounded translucent card, with a row of weekday labels
 * above a 7-by-4 grid of day cells, each showing its day number and, when present, a weather icon.
 * setData filters and pads the supplied days to at least 28 cells, layoutCells gives every cell
 * and header its bounds from the current width, and onDraw paints from those bounds. A nested
 * touch handler, installed as the view's touch listener, tracks the pressed cell; onDraw
 * highlights it, and a release on the same cell reports it to the click listener. One shared paint
 * object is restyled before each group of drawing calls.
 */
package com.weather.widget.weather.calendar;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import core.common.util.CalendarPaint;
import core.common.util.Clock;
import core.common.util.Timings;

import core.common.module.weather.calendar.model.DayCell;

import com.weather.widget.weather.CanvasUtils;
import com.weather.widget.weather.calendar.model.DrawWeatherCalendarType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.weather.res.ColorIds;

import app.core.AppContext;
import app.time.DateUtils;
import app.ui.DensityUtils;
import app.log.Logger;

public class WeatherCalendarView extends View {

    private final CalendarPaint paint = new CalendarPaint();

    private final List<DayCell> days = new ArrayList<>();
    private final List<WeekdayHeader> weekdayHeaders = new ArrayList<>();

    /**
     * Grid shape is fixed at 4 rows of 7 columns, so layoutCells reads exactly 28 entries from
     * days.
     */
    private final int rowCount = 4;
    private final int columnCount = 7;
    private final int cellHeight = DensityUtils.dp(55.0F);
    private final int headerHeight = DensityUtils.dp(41.0F);
    /**
     * Vertical shift added to both the day number and the icon: 15% of the 55dp cell height, about
     * 8.25dp.
     */
    private final float dayNumberOffset = cellHeight * 0.15f;

    private final int cornerRadius = DensityUtils.dp(10.0F);
    private final int selectionRadius = DensityUtils.dp(6.0F);

    /**
     * Decoded icon bitmaps keyed by drawable resource id, kept for the life of the view.
     */
    private final Map<Integer, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Scratch rectangles reused for every icon draw, so onDraw does not allocate per cell.
     */
    private final Rect tempSrcRect = new Rect();
    private final RectF tempDstRect = new RectF();

    private final DayTouchHandler touchHandler = new DayTouchHandler(this);

    private OnCalendarClickListener clickListener;

    /**
     * Each style is applied to the shared paint just before the draws it governs, so the order of
     * applyStyle calls in onDraw decides which colour and text size each group uses.
     */
    private final CalendarPaint.PaintStyle backgroundStyle = paint ->
            paint.setColor(Timings.getColor(ColorIds.colorWhite_alp1));

    private final CalendarPaint.PaintStyle weekdayTextStyle = paint -> {
        paint.setColor(Timings.getColor(ColorIds.colorWhite_alp4));
        paint.setTextSize(DensityUtils.sp(12.0F));
    };

    /**
     * Past days and days without weather use the alp4 white; future days with weather use plain
     * white at the same 18sp size.
     */
    private final CalendarPaint.PaintStyle pastDayTextStyle = paint -> {
        paint.setColor(Timings.getColor(ColorIds.colorWhite_alp4));
        paint.setTextSize(DensityUtils.sp(18.0F));
    };

    private final CalendarPaint.PaintStyle futureDayTextStyle = paint -> {
        paint.setColor(Timings.getColor(ColorIds.colorWhite));
        paint.setTextSize(DensityUtils.sp(18.0F));
    };

    private final CalendarPaint.PaintStyle selectionStyle = paint ->
            paint.setColor(Timings.getColor(ColorIds.colorWhite_alp1));

    /**
     * Day-only pattern: formatting two instants with it and parsing the results as integers
     * compares them by calendar day and ignores the time of day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public WeatherCalendarView(Context context) {
        super(context);
        initCells();
    }

    public WeatherCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCells();
    }

    public WeatherCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCells();
    }

    private Bitmap loadBitmap(int resId) {
        // Decodes a resource only when nothing is cached for it; a null decode result is not kept,
        // so it is retried on the next call.
        if (bitmapCache.get(resId) == null) {
            bitmapCache.put(resId, BitmapFactory.decodeResource(AppContext.getResources(), resId));
        }
        return bitmapCache.get(resId);
    }

    private void initCells() {
        // One label per column, in the same left-to-right order as the day grid.
        weekdayHeaders.add(new WeekdayHeader("日"));
        weekdayHeaders.add(new WeekdayHeader("一"));
        weekdayHeaders.add(new WeekdayHeader("二"));
        weekdayHeaders.add(new WeekdayHeader("三"));
        weekdayHeaders.add(new WeekdayHeader("四"));
        weekdayHeaders.add(new WeekdayHeader("五"));
        weekdayHeaders.add(new WeekdayHeader("六"));

        // The 9dp horizontal padding narrows only the grid; the rounded background is still drawn
        // across the full view width.
        setPadding(DensityUtils.dp(9.0F), 0, DensityUtils.dp(9.0F), 0);
        setOnTouchListener(touchHandler);
    }

    private boolean isPastDay(DayCell day) {
        // In yyyyMMdd form the year digits dominate, then month, then day, so the eight-digit
        // numbers order exactly as the days do. A parse failure treats the day as not past.
        String dayText = DateUtils.format(day.getDate(), dateFormat);
        String todayText = DateUtils.format(Clock.SYSTEM.now(), dateFormat);
        try {
            return Integer.parseInt(dayText) < Integer.parseInt(todayText);
        } catch (Exception e) {
            return false;
        }
    }

    private void layoutCells() {
        int width = getWidth(), height = getHeight();
        // Nothing can be placed before the view has a size or before setData supplies cells; a
        // non-empty days list has been padded to at least 28 entries, which the 28 reads below
        // rely on.
        if (width == 0 || height == 0 || days.isEmpty()) return;
    
        int paddingLeft = getPaddingLeft(), paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop(), paddingBottom = getPaddingBottom();
        int innerWidth = width - paddingLeft - paddingRight;
    
        int offsetY = paddingTop + headerHeight;
        // Example: a 360px wide view with 9dp padding each side at density 2 gives innerWidth 324
        // and cellWidth about 46.3px.
        float cellWidth = innerWidth / 7f;
        int cellHeight = this.cellHeight;
    
        // layout days
        int i = 0;
        // Cells are taken row by row, so indices 0 to 6 fill the top row and index 27 is the
        // bottom-right cell.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                DayCell cell = days.get(i++);
                float left = paddingLeft + col * cellWidth;
                float top = offsetY + row * cellHeight;
                cell.setBounds(left, top, left + cellWidth, top + cellHeight);
            }
        }
    
        // layout weekday headers
        for (int col = 0; col < columnCount; col++) {
            WeekdayHeader header = weekdayHeaders.get(col);
            float left = paddingLeft + col * cellWidth;
            // Headers fill the headerHeight strip above the grid and share the day cells' column x
            // positions.
            header.setBounds(left, paddingTop, left + cellWidth, paddingTop + headerHeight);
        }
    }    

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.applyStyle(backgroundStyle);
        // The card is drawn even with no data, so an empty calendar still shows the rounded panel.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);

        if (days.isEmpty()) {
            return;
        }
    
        paint.applyStyle(weekdayTextStyle);
    
        for (WeekdayHeader header : weekdayHeaders) {
            RectF bounds = header.getBounds();
            CanvasUtils.Companion.drawText(canvas, header.getLabel(), bounds.centerX(), bounds.centerY(), paint);
        }
    
        for (DayCell day : days) {
            RectF bounds = day.getBounds();
    
            paint.applyStyle(
                    (day.getWeather() == null || isPastDay(day))
                            ? pastDayTextStyle
                            : futureDayTextStyle
            );
            // The day number is centred horizontally in the cell and placed 7dp plus
            // dayNumberOffset below the cell top.
            CanvasUtils.Companion.drawText(canvas, day.getText(), bounds.centerX(), bounds.top + DensityUtils.dp(7.0F) + dayNumberOffset, paint);
    
            if (day.hasIcon()) {
                // weather icon scaled to 65% and centered below the day number
                Bitmap bmp = loadBitmap(day.getWeather().getIconRes());
                tempSrcRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
                // Example: a 100x80 icon gets a 65x52 destination whose left edge is the cell
                // centre minus 32.5 and whose top is the cell top plus 18dp plus dayNumberOffset.
                tempDstRect.set(0, 0, tempSrcRect.width() * 0.65f, tempSrcRect.height() * 0.65f);
                tempDstRect.offsetTo(bounds.centerX() - tempDstRect.width() / 2, bounds.top + DensityUtils.dp(18.0F));
                tempDstRect.offset(0, dayNumberOffset);
    
                canvas.drawBitmap(bmp, tempSrcRect, tempDstRect, paint);
            }
        }

        // The highlight is drawn last, over the cell's text and icon, covering the cell's full
        // bounds.
        if (touchHandler.isPressing()) {
            DayCell pressedDay = touchHandler.getPressedDay();
            paint.applyStyle(selectionStyle);

            RectF dstRect = pressedDay.getBounds();
            canvas.drawRoundRect(dstRect, selectionRadius, selectionRadius, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds depend on the final width, so they are recomputed after every layout pass.
        layoutCells();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height ignores the height spec and is header plus four rows plus vertical padding, 41dp
        // + 4 x 55dp = 261dp with no padding; width is the spec's size whatever its mode.
        int desiredContentHeight = headerHeight
                + (cellHeight * rowCount)
                + getPaddingTop();
        int totalHeight = desiredContentHeight + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public void setData(List<DayCell> weather) {
        // Rebuilds days from scratch; a null or empty list leaves it empty, so onDraw shows only
        // the background card.
        days.clear();

        // drop days before today from the given list
        if (weather != null && !weather.isEmpty()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            // Walks backwards so removing an entry does not shift indices still to be visited;
            // entries are removed from the caller's own list. A parse failure is logged and that
            // day is kept.
            for (int i = weather.size() - 1; i >= 0; i--) {
                DayCell day = weather.get(i);
                String dayText = DateUtils.format(day.getDate(), dateFormat);
                String todayText = DateUtils.format(Clock.SYSTEM.now(), dateFormat);
                try {
                    if (Integer.parseInt(dayText) < Integer.parseInt(todayText)) {
                        weather.remove(i);
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        }

        // fill the leading cells of the first week
        if (weather != null && !weather.isEmpty()) {
            DayCell firstDay = weather.get(0);
            // Adds getDaysBefore() - 1 leading cells in date order: with 3, i runs 2 then 1,
            // giving cells two days and then one day before the first remaining day. A value of 1
            // or less adds none.
            for (int i = firstDay.getDaysBefore() - 1; i > 0; i--) {
                days.add(new DayCell(
                        firstDay.getDate() - (i * 86400000),
                        DrawWeatherCalendarType.BEFORE
                ));
            }
        }

        if (weather != null && !weather.isEmpty()) {
            for (DayCell day : weather) {
                days.add(day);
            }
        }

        // pad with following days up to four full weeks
        if (!days.isEmpty()) {
            DayCell lastDay = days.get(days.size() - 1);
            // Appends later days until there are 28; a list already that long gets none. Example:
            // 2 leading plus 10 supplied cells gives 12, so 16 LATER cells dated 1 to 16 days
            // after the last are added.
            for (int i = 1; days.size() < 28; i++) {
                days.add(new DayCell(
                        lastDay.getDate() + (i * 86400000L),
                        DrawWeatherCalendarType.LATER
                ));
            }
        }

        // Bounds are recomputed because the cells are new objects, and a redraw is scheduled for
        // the next animation frame.
        layoutCells();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setOnClickCalendarListener(OnCalendarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCalendarClickListener {
        void onDayClick(DayCell day);
    }

    /**
     * Label and bounds for one weekday column; bounds stay null until layoutCells first runs.
     */
    public static final class WeekdayHeader {
        public String label;
        private RectF bounds;

        public WeekdayHeader(String label) {
            this.label = label;
        }

        public RectF getBounds() {
            return bounds;
        }

        public String getLabel() {
            return label;
        }

        public void setBounds(float left, float top, float right, float bottom) {
            // The RectF is created once and then updated in place on later layouts.
            if (bounds == null) {
                bounds = new RectF(left, top, right, bottom);
            } else {
                bounds.set(left, top, right, bottom);
            }
        }
    }

    /**
     * Inner class so it can read the enclosing view's days and clickListener. A press starts on
     * the cell under ACTION_DOWN and lasts only while the finger stays on that same cell.
     */
    public final class DayTouchHandler implements OnTouchListener {
        public View view;
        public DayCell pressedDay;

        public DayTouchHandler(View view) {
            this.view = view;
        }

        /**
         * Linear scan over every cell's bounds; returns null for points outside all cells, such as
         * the header strip or the side padding.
         */
        public DayCell findDayAt(float x, float y) {
            for (DayCell day : days) {
                if (day.getBounds().contains(x, y)) {
                    return day;
                }
            }
            return null;
        }

        public DayCell getPressedDay() {
            return pressedDay;
        }

        public boolean isPressing() {
            return pressedDay != null;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A down outside every cell leaves pressedDay null, so the later move and up
                    // events change nothing.
                    pressedDay = findDayAt(event.getX(), event.getY());
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    pressedDay = null;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (pressedDay != null) {
                        DayCell day = findDayAt(event.getX(), event.getY());
                        // Leaving the pressed cell, even onto another cell, cancels the press, and
                        // moving back onto it does not restore it.
                        if (day != pressedDay) {
                            pressedDay = null;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (pressedDay != null) {
                        DayCell day = findDayAt(event.getX(), event.getY());
                        // The click fires only when the finger lifts inside the same cell it went
                        // down on.
                        if (day == pressedDay) {
                            if (clickListener != null) {
                                clickListener.onDayClick(pressedDay);
                            }
                            pressedDay = null;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Every event schedules a redraw, so the highlight follows the press state.
            ViewCompat.postInvalidateOnAnimation(view);
            // Returning true consumes the gesture, which keeps move and up events arriving after
            // the down.
            return true;
        }
    }
}
