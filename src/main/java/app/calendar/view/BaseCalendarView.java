/*
 * Lays out a month of CalendarDay cells seven to a row and leaves the painting to subclasses.
 * onSizeChanged derives the cell size and text baseline from the item count, then onDraw walks
 * items in order and passes each cell's top-left corner to the background, mark and text hooks.
 * All cells share the same paints.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A month grid of seven columns: each day gets a cell of viewWidth x viewHeight, and the subclass draws
 * the cell's background, mark and text.
 */
public abstract class BaseCalendarView extends View {
    protected Paint dotPaint = newPaint();
    protected Paint schemeColorPaint = newPaint();
    protected Paint currentMonthTextPaint = newPaint();
    protected Paint otherMonthTextPaint = newPaint();
    protected Paint selectedTextPaint = newPaint();
    protected Paint normalTextPaint = newPaint();
    protected Paint selectedLunarPaint = newPaint();
    protected Paint festivalTextPaint = newPaint();
    protected Paint lunarTextPaint = newPaint();

    /** Width and height of one cell. */
    protected int viewWidth;
    protected int viewHeight;
    /** Baseline of a cell's text, from the cell's top. */
    protected float textBaseLine;

    /** The days shown, row by row. */
    List<CalendarDay> items = new ArrayList<>();
    CalendarDay selectedDay;

    public BaseCalendarView(Context context) {
        super(context);
        // This is 11sp in pixels, e.g. scaledDensity 3 gives 33px; the other five paints keep the
        // default size.
        float textSize = 11 * context.getResources().getDisplayMetrics().scaledDensity;
        schemeColorPaint.setTextSize(textSize);
        selectedLunarPaint.setTextSize(textSize);
        festivalTextPaint.setTextSize(textSize);
        lunarTextPaint.setTextSize(textSize);
    }

    private static Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes drawText's x the middle of the text, so subclasses pass a cell's
        // horizontal centre.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    protected boolean hasMark(CalendarDay calendarDay) {
        return !TextUtils.isEmpty(calendarDay.getScheme())
                || (calendarDay.getSchemes() != null && !calendarDay.getSchemes().isEmpty());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rounds size/7 up, with a minimum of 1: 35 days give 5 rows, 36 give 6, and none give 1.
        // The count is taken only on a size change, so a list with a new row count keeps the old
        // cell height until the view's size changes again.
        int rows = Math.max(1, (items.size() + 6) / 7);
        viewWidth = w / 7;
        viewHeight = h / rows;
        Paint.FontMetrics metrics = currentMonthTextPaint.getFontMetrics();
        // Centres text vertically in the cell: with viewHeight 100, top -30 and bottom 8, the
        // baseline is 50 + 11 = 61. It uses currentMonthTextPaint's size at this moment.
        textBaseLine = viewHeight / 2f - (metrics.bottom + metrics.top) / 2;
        onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            CalendarDay day = items.get(i);
            // Index 9 lands in column 2 of row 1.
            int x = (i % 7) * viewWidth;
            int y = (i / 7) * viewHeight;
            boolean hasScheme = hasMark(day);
            // This compares identity, not equality, so selectedDay must be the same object that
            // items holds.
            boolean selected = day == selectedDay;
            // onDrawBackground runs for every cell; the mark follows only when it returns true and
            // the day has a scheme.
            if (onDrawBackground(canvas, day, x, y, hasScheme) && hasScheme) {
                onDrawMark(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    public abstract void onSizeChanged();

    public abstract void onDrawMark(Canvas canvas, CalendarDay calendarDay, int x, int y);

    /** Draws the cell's background; returns whether the mark is drawn over it. */
    public abstract boolean onDrawBackground(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme);

    public abstract void onDrawText(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelectDate);
}
