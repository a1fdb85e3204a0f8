/*
 * Draws one day cell of a month calendar onto a Canvas, as hooks of BaseCalendarView. The
 * constructor sets up paints and pixel sizes, and onSizeChanged derives sizes that depend on the
 * cell. onDrawText does the main work: it picks a background bitmap, recolours the shared paints
 * for this day, draws the day number with one line of text below it chosen by a fixed priority,
 * and then draws a dot and short label in the top-right corner. The paints are fields reused for
 * every cell, so each call resets or overrides their colours, and the order of those steps decides
 * the final colour.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import lib.shared.base.config.CalendarStyleManager;
import lib.shared.base.util.stat.EventTracker;

import java.util.HashMap;

import com.weatherrada.adway.R;

public class MonthView extends BaseCalendarView {

    /**
     * White 8 sp bold paint for the top-right label. It keeps the default left alignment, so the x
     * passed with it is the text's left edge.
     */
    private Paint schemeTextPaint = new Paint();

    /**
     * dotRadius is 6 dp in pixels. textBaseline is the corner label's baseline offset, derived
     * from it in the constructor.
     */
    private float dotRadius;
    private float textBaseline;
    private float textPadding;

    private int dayCircleSize;

    private Paint currentDayPaint = new Paint();
    private Paint festivalPaint = new Paint();
    private Paint termPaint = new Paint();
    private Paint markPaint = new Paint();
    private Paint weekendBgPaint = new Paint();
    private Paint dayTextPaint = new Paint();

    /**
     * Passed only to drawBitmap for the cell backgrounds, so its text settings take no part in
     * drawing.
     */
    private Paint imagePaint = new Paint();

    /**
     * Inset in raw pixels, not dp, applied on every side of the background bitmaps and to the
     * top-right marker.
     */
    private int bitmapPadding;

    /**
     * The constructor's context, kept for the CalendarStyleManager lookups and the sp conversions
     * in onDrawText.
     */
    private Context appContext;

    public MonthView(Context context) {
        super(context);
        appContext = context;
        schemeTextPaint.setTextSize(sp2px(context, 8));
        schemeTextPaint.setColor(0xffffffff);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        imagePaint.setTextSize(1);
        imagePaint.setColor(0xffffffff);
        imagePaint.setAntiAlias(true);
        imagePaint.setFakeBoldText(true);

        currentDayPaint.setTextSize(sp2px(context, 22));
        currentDayPaint.setColor(getResources().getColor(R.color.common_black));
        currentDayPaint.setTextAlign(Paint.Align.CENTER);
        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setFakeBoldText(true);

        festivalPaint.setTextSize(sp2px(context, 11));
        festivalPaint.setColor(getResources().getColor(R.color.common_gray_656565));
        festivalPaint.setTextAlign(Paint.Align.CENTER);
        festivalPaint.setAntiAlias(true);

        termPaint.setColor(0xff06991f);
        termPaint.setAntiAlias(true);
        termPaint.setTextAlign(Paint.Align.CENTER);

        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setStyle(Paint.Style.FILL);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setFakeBoldText(true);
        // Copies dotPaint's colour once at construction; later changes to dotPaint do not reach
        // dayTextPaint.
        dayTextPaint.setColor(dotPaint.getColor());

        weekendBgPaint.setAntiAlias(true);
        weekendBgPaint.setStyle(Paint.Style.FILL);
        weekendBgPaint.setColor(0xfff75c44);

        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xffff0000);

        // At density 3.0 this is (int)(18 + 0.5) = 18 px.
        dotRadius = dp2px(getContext(), 6);

        bitmapPadding = 4;

        textPadding = dp2px(context, 2);
        // textBaseline = dotRadius - descent + (bottom - top) / 2 + 1 dp, measured with
        // dayTextPaint. Because onDrawText adds y + bitmapPadding + 8 both to this and to the dot
        // centre, the label baseline ends up (bottom - top) / 2 - descent + 1 dp below the dot's
        // centre.
        Paint.FontMetrics metrics = dayTextPaint.getFontMetrics();
        textBaseline = dotRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 2 dp at density
     * 2.75 gives (int)(5.5 + 0.5) = 6.
     */
    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding as dp2px but with scaledDensity, so text sizes follow the user's font
     * scale; 22 sp at 3.0 gives 66.
     */
    private static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    @Override
    public void onSizeChanged() {
        // termPaint gets no text size in the constructor, so it copies schemeColorPaint's size
        // here.
        termPaint.setTextSize(schemeColorPaint.getTextSize());
        // The integer division happens first: a 120 px cell gives 120 / 11 = 10, times 5 = 50.
        dayCircleSize = Math.min(viewWidth, viewHeight) / 11 * 5;
    }

    @Override
    public void onDrawMark(Canvas canvas, CalendarDay calendarDay, int x, int y) {
        if (hasMark(calendarDay)) {
            markPaint.setColor(0xffffffff);
        } else {
            markPaint.setColor(getResources().getColor(R.color.common_green_73bb2d));
        }
    }

    /**
     * Returns true and draws nothing; the cell backgrounds come from the bitmaps drawn in
     * onDrawText.
     */
    @Override
    public boolean onDrawBackground(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme) {
        return true;
    }

    /**
     * @param canvas       canvas
     * @param calendarDay  日历Bean
     * @param x            日历Card x起点坐标
     * @param y            日历Card y起点坐标
     * @param hasScheme    是否绘制右上角标记
     * @param isSelectDate 是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelectDate) {

        // 为 1 时当日绘制活动图片，且不绘制底部文字
        int flag = 0;

        // cx is the horizontal centre that every centred text uses as x. The day number sits at
        // textBaseLine + y - viewHeight / 6 and the text below it at textBaseLine + y + viewHeight
        // / 10, so a 120 px tall cell puts them 32 px apart. Both use the inherited textBaseLine,
        // not this class's textBaseline, which only the corner label uses.
        int cx = x + viewWidth / 2;
        int top = y - viewHeight / 6;

        // 当日活动图片
        if (CalendarStyleManager.getInstance(appContext).eventEnabled && CalendarStyleManager.getInstance(appContext).isEventActive() && calendarDay.isCurrentDay() && calendarDay.isCurrentMonth()) {
            // Beyond the enclosing conditions, the event image also needs an entry under key 20004
            // in CalendarUtil.eventMap; only then does flag become 1.
            HashMap<String, CalendarEvent> map = CalendarUtil.eventMap;
            if (map.get("20004") != null) {
                flag = 1;
                Bitmap bmp = CalendarStyleManager.getInstance(appContext).getEventBitmap();
                CalendarEvent event = map.get("20004");
                // The destination rectangle uses viewWidth for both width and height, so the image
                // is a square inset by bitmapPadding. A 120 px wide cell at (x, y) gives (x+4,
                // y+4, x+116, y+116).
                canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(x + bitmapPadding, y + bitmapPadding,
                        x + viewWidth - bitmapPadding, y + viewWidth - bitmapPadding), imagePaint);
                // The reported flag is set before tracking, so while the flag stays set, later
                // redraws of this cell skip the 100216 event.
                if (!CalendarStyleManager.getInstance(getContext()).isEventReported()) {
                    CalendarStyleManager.getInstance(getContext()).setEventReported(true);
                    EventTracker.track(getContext(), 100216, CalendarUtil.buildTrackParams(event, "04"));
                }

                // 如果被选中，也需要背景
                if (isSelectDate) {
                    // The selected bitmap is drawn over the event image, so a selected event day
                    // shows both.
                    Bitmap bmpSelected = CalendarStyleManager.getInstance(appContext).getSelectedBitmap();
                    canvas.drawBitmap(bmpSelected, new Rect(0, 0, bmpSelected.getWidth(), bmpSelected.getHeight()), new Rect(x + bitmapPadding, y + bitmapPadding,
                            x + viewWidth - bitmapPadding, y + viewWidth - bitmapPadding), imagePaint);
                }
            }
        }

        //默认选中图背景 or 当日图背景
        if (flag == 0) {
            // With no event image, selection wins over today: a selected day gets the selected
            // bitmap, and today gets the today bitmap only when it is not selected.
            if (isSelectDate) {
                Bitmap bmp = CalendarStyleManager.getInstance(appContext).getSelectedBitmap();
                canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(x + bitmapPadding, y + bitmapPadding,
                        x + viewWidth - bitmapPadding, y + viewWidth - bitmapPadding), imagePaint);
            } else if (calendarDay.isCurrentDay()) {
                Bitmap drawBmp = CalendarStyleManager.getInstance(appContext).getTodayBitmap();
                canvas.drawBitmap(drawBmp, new Rect(0, 0, drawBmp.getWidth(), drawBmp.getHeight()), new Rect(x + bitmapPadding, y + bitmapPadding, x + viewWidth - bitmapPadding, y + viewWidth - bitmapPadding), imagePaint);
            }
        }

        // 设置文字大小
        currentMonthTextPaint.setTextSize(sp2px(appContext, 22));
        // Text sizes and the selected colours are set on every call because the paints are shared
        // fields, and a value left by the previous cell would otherwise carry over.
        otherMonthTextPaint.setTextSize(sp2px(appContext, 22));
        selectedTextPaint.setTextSize(sp2px(appContext, 22));
        normalTextPaint.setTextSize(sp2px(appContext, 22));

        selectedTextPaint.setColor(Color.BLACK);
        selectedLunarPaint.setColor(0xff666666);
        termPaint.setColor(0xff06991f);

        // Days of the shown month and padding days from other months get separate colour rules,
        // with padding days mostly getting paler tints of the same hues.
        if (calendarDay.isCurrentMonth()) {
            this.schemeColorPaint.setColor(0xff666666);
            festivalTextPaint.setColor(0xffed583a);
            // This condition mirrors the solar-term, third-scheme and lunar-festival branches
            // below, which draw their lower text with termPaint.
            if (!TextUtils.isEmpty(calendarDay.getSolarTerm())
                    || CalendarUtil.getLunarFestivals().contains(calendarDay.getLunarCalendar().getLunar())
                    || (calendarDay.getSchemes() != null
                    && calendarDay.getSchemes().size() >= 3
                    && !TextUtils.isEmpty(calendarDay.getSchemes().get(2).getScheme()))) {
                termPaint.setColor(0xff06991f);
            }

            // A non-empty first scheme entry, with at least two schemes present, turns the
            // lower-text paint red; the first drawing branch below handles such days.
            if (calendarDay.getSchemes() != null
                    && calendarDay.getSchemes().size() > 1
                    && !TextUtils.isEmpty(calendarDay.getSchemes().get(0).getScheme())) {
                this.schemeColorPaint.setColor(0xffed583a);
            }

            // Weekend day numbers in the shown month use 0xfff75c44 on the number paints, and
            // their lunar text turns grey.
            if (calendarDay.isWeekend()) {
                this.lunarTextPaint.setColor(0xffCCCCCC);
                otherMonthTextPaint.setColor(0xffCCCCCC);
                selectedTextPaint.setColor(0xfff75c44);
                currentMonthTextPaint.setColor(0xfff75c44);
                normalTextPaint.setColor(0xfff75c44);
            } else {
                currentMonthTextPaint.setColor(Color.BLACK);
                normalTextPaint.setColor(0xff333333);
            }

        } else {
            normalTextPaint.setColor(0xff333333);
            festivalTextPaint.setColor(0xffed5836);
            this.lunarTextPaint.setColor(0xffDDDDDD);
            if (!TextUtils.isEmpty(calendarDay.getSolarTerm())
                    || CalendarUtil.getLunarFestivals().contains(calendarDay.getLunarCalendar().getLunar())
                    || (calendarDay.getSchemes() != null
                    && calendarDay.getSchemes().size() >= 3
                    && !TextUtils.isEmpty(calendarDay.getSchemes().get(2).getScheme()))) {
                termPaint.setColor(0xffc8e1ca);
            }
            if (calendarDay.getSchemes() != null
                    && calendarDay.getSchemes().size() > 1
                    && !TextUtils.isEmpty(calendarDay.getSchemes().get(0).getScheme())) {
                festivalTextPaint.setColor(0xfff9d2cc);
            }
            if (calendarDay.isWeekend()) {
                otherMonthTextPaint.setColor(0xfff8c7c0);
            } else {
                otherMonthTextPaint.setColor(Color.LTGRAY);
            }
        }

        // 节日
        if (!TextUtils.isEmpty(calendarDay.getGregorianFestival())
                || !TextUtils.isEmpty(calendarDay.getTraditionFestival())) {
            // A Gregorian or traditional festival overrides the colours chosen above, which is why
            // this block runs after the month rules.
            schemeColorPaint.setColor(0xffed583a);
            festivalTextPaint.setColor(0xfff9d2cc);
            lunarTextPaint.setColor(0xffed583a);
            selectedLunarPaint.setColor(0xffed583a);
        }

        // flag 1 means the event image fills the cell, so the number paints switch to white.
        // currentDayPaint is set back to black otherwise because the same object is used for the
        // next cell.
        if (flag == 1) {
            normalTextPaint.setColor(Color.WHITE);
            selectedTextPaint.setColor(Color.WHITE);
            currentDayPaint.setColor(Color.WHITE);
        } else {
            currentDayPaint.setColor(getResources().getColor(R.color.common_black));
        }
        Log.d("HmMonthView",
                "isSelected:" + isSelectDate + ",onDrawText: " + calendarDay.toString()
                        + ",isCurrentMonth:" + calendarDay.isCurrentMonth()
                        + ",Scheme：" + calendarDay.getScheme()
                        + ",Lunar：" + calendarDay.getLunar()
                        + ",SolarTerm:" + calendarDay.getSolarTerm()
                        + ",LunarCalendar："
                        + calendarDay.getLunarCalendar().getLunar()
                        + ",Gregorian:" + calendarDay.getGregorianFestival()
                        + ",Tradition:" + calendarDay.getTraditionFestival());
        // 顶部绘制日期，底部绘制对应文字；当日活动图片显示时不绘制底部文字
        if (calendarDay.getSchemes() != null && calendarDay.getSchemes().size() > 1 && !TextUtils.isEmpty(calendarDay.getSchemes().get(0).getScheme())) {
            // Lower text is picked by a fixed priority in which the first match wins: first scheme
            // entry, traditional festival, solar term, third scheme entry, Gregorian festival,
            // lunar festival, then selected and plain days. A day with both a traditional festival
            // and a solar term therefore shows the festival. Every branch draws the number at the
            // same height and skips the lower text when flag is 1.
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, textBaseLine + top, calendarDay.isCurrentMonth() ? normalTextPaint : otherMonthTextPaint);

            if (flag == 0) {
                canvas.drawText(calendarDay.getSchemes().get(0).getScheme(),
                        cx,
                        textBaseLine + y + viewHeight / 10, calendarDay.isCurrentMonth() ? schemeColorPaint : festivalTextPaint);

            }
        } else if (!TextUtils.isEmpty(calendarDay.getTraditionFestival())) {
            canvas.drawText(String.valueOf(calendarDay.getDay()),
                    cx,
                    textBaseLine + top,
                    calendarDay.isCurrentMonth() ? normalTextPaint : otherMonthTextPaint);

            if (flag == 0) {
                canvas.drawText(calendarDay.getTraditionFestival(),
                        cx,
                        textBaseLine + y + viewHeight / 10,
                        calendarDay.isCurrentMonth() ? schemeColorPaint : festivalTextPaint);

            }
        } else if (!TextUtils.isEmpty(calendarDay.getSolarTerm())) {
            canvas.drawText(String.valueOf(calendarDay.getDay()),
                    cx,
                    textBaseLine + top,
                    calendarDay.isCurrentMonth() ? normalTextPaint : otherMonthTextPaint);

            if (flag == 0) {
                // For a solar-term day the lower text is getLunar(), not getSolarTerm(), drawn
                // with termPaint.
                canvas.drawText(calendarDay.getLunar(),
                        cx,
                        textBaseLine + y + viewHeight / 10,
                        termPaint);
            }
        } else if (calendarDay.getSchemes() != null && calendarDay.getSchemes().size() >= 3
                && !TextUtils.isEmpty(calendarDay.getSchemes().get(2).getScheme())) {
            canvas.drawText(String.valueOf(calendarDay.getDay()),
                    cx,
                    textBaseLine + top,
                    calendarDay.isCurrentMonth() ? normalTextPaint : otherMonthTextPaint);

            if (flag == 0) {
                canvas.drawText(calendarDay.getSchemes().get(2).getScheme(),
                        cx,
                        textBaseLine + y + viewHeight / 10,
                        termPaint);
            }
        } else if (!TextUtils.isEmpty(calendarDay.getGregorianFestival())) {
            canvas.drawText(String.valueOf(calendarDay.getDay()),
                    cx,
                    textBaseLine + top,
                    calendarDay.isCurrentMonth() ? normalTextPaint : otherMonthTextPaint);

            if (flag == 0) {
                canvas.drawText(calendarDay.getGregorianFestival(),
                        cx,
                        textBaseLine + y + viewHeight / 10,
                        calendarDay.isCurrentMonth() ? schemeColorPaint : festivalTextPaint);
            }
        } else if (CalendarUtil.getLunarFestivals().contains(calendarDay.getLunarCalendar().getLunar())) {

            // Lunar festivals are matched by the lunar date string from getLunarCalendar() against
            // CalendarUtil.getLunarFestivals().
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, textBaseLine + top, calendarDay.isCurrentMonth() ? normalTextPaint : otherMonthTextPaint);
            if (flag == 0) {
                canvas.drawText(calendarDay.getLunarCalendar().getLunar(), cx, textBaseLine + y + viewHeight / 10, termPaint);
            }

        } else if (isSelectDate) {
            canvas.drawText(String.valueOf(calendarDay.getDay()),
                    cx
                    , textBaseLine + top,
                    selectedTextPaint);

            if (flag == 0) {
                canvas.drawText(calendarDay.getLunar(),
                        cx,
                        textBaseLine + y + viewHeight / 10,
                        selectedLunarPaint
                );
            }
        } else {  //绘制文字
            // Plain days choose the number paint by checking today first, then the shown month,
            // then other months; the lunar line likewise uses festivalPaint for today and
            // otherwise a paint chosen by month.
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, textBaseLine + top, calendarDay.isCurrentDay() ? currentDayPaint : calendarDay.isCurrentMonth() ? currentMonthTextPaint : otherMonthTextPaint);

            if (flag == 0) {
                canvas.drawText(calendarDay.getLunar(), cx, textBaseLine + y + viewHeight / 10, calendarDay.isCurrentDay() ? festivalPaint : calendarDay.isCurrentMonth() ? (!TextUtils.isEmpty(calendarDay.getSolarTerm()) ? termPaint : schemeColorPaint) : lunarTextPaint);
            }
        }

        // hasScheme alone is not enough: the marker also needs at least two schemes with a
        // non-empty second entry, whose text becomes the label.
        if (hasScheme) {
            // 右上角标记
            if (calendarDay.getSchemes() != null && calendarDay.getSchemes().size() > 1
                    && !TextUtils.isEmpty(calendarDay.getSchemes().get(1).getScheme())) {

                // The dot is green when the label equals the home_calendar_festival_rest string,
                // and takes another resource colour otherwise.
                if (calendarDay.getSchemes().get(1).getScheme().equals(getResources().getString(R.string.home_calendar_festival_rest))) {
                    dotPaint.setColor(getResources().getColor(R.color.common_green_73bb2d));
                } else {
                    dotPaint.setColor(getResources().getColor(R.color.special_almanac_god_name_text));
                }
                if (!calendarDay.isCurrentMonth()) {
                    // setAlpha comes after setColor because setColor also replaces the alpha
                    // channel; other-month dots are drawn at 63 of 255.
                    dotPaint.setAlpha(63);
                }
                // With viewWidth 120, bitmapPadding 4 and dotRadius 18, the dot centre is at (x +
                // 92, y + 30).
                float dotX = x + viewWidth - bitmapPadding - dotRadius - 6;
                float dotY = bitmapPadding + y + dotRadius + 8;
                canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);

                // The label's left edge is 1.5 radii plus 10 px in from the inset right side; with
                // the same numbers that is x + 120 - 4 - 27 - 10 = x + 79.
                canvas.drawText(calendarDay.getSchemes().get(1).getScheme(), x + viewWidth - bitmapPadding - (int) (dotRadius * 1.5) - 10, y + bitmapPadding + textBaseline + 8, schemeTextPaint);
            }
        }
    }

    public void spinCycle27() {
        for (int i = 0; i < 27; i++) {
        }
    }

    public void spinCycle92() {
        for (int i = 0; i < 92; i++) {
        }
    }

    public void spinCycle99() {
        for (int i = 0; i < 99; i++) {
        }
    }

    public void spinCycle53() {
        for (int i = 0; i < 53; i++) {
        }
    }
}
