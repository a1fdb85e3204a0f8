/*
 * Exercises the calendar views by drawing and by calling their listeners directly. MonthView's
 * drawText calls are recorded through a Canvas subclass. WeekBar's labels are read after each
 * week-start change. The selected weekday's label colour is compared with its neighbour's and with
 * the green colour resource.
 */
package app.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonthViewTest {

    @Test
    public void drawsTheDayNumberAboveItsLunarLine() {
        CalendarDay day = new CalendarDay();
        day.day = 15;
        day.lunar = "初五";
        day.currentMonth = true;
        // The day is set as its own lunar calendar, so the view finds the lunar text on the same
        // object.
        day.lunarCalendar = day;
        MonthView view = new MonthView(RuntimeEnvironment.getApplication());
        view.items.add(day);
        // Laying out to 700 by 120 gives the view a size before it is drawn.
        view.layout(0, 0, 700, 120);

        List<String> texts = new ArrayList<>();
        List<Float> baselines = new ArrayList<>();
        // Only this drawText overload is recorded, and it also skips real drawing.
        view.draw(new Canvas(Bitmap.createBitmap(700, 120, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                baselines.add(y);
            }
        });
        // Exactly two texts, the day number first, so nothing else is drawn for this cell.
        assertEquals(List.of("15", "初五"), texts);
        // Canvas y grows downward, so a smaller baseline puts the day number above the lunar line.
        assertTrue(baselines.get(0) < baselines.get(1));
    }

    @Test
    public void weekLabelsFollowTheWeekStart() {
        WeekBar bar = new WeekBar(RuntimeEnvironment.getApplication());
        // With value 1 the week starts on Sunday, so the first label is "日".
        bar.onWeekStartChanged(1);
        assertEquals("日", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.onWeekStartChanged(2);
        // With value 2 the week starts on Monday, which moves Sunday to the last of the seven
        // labels.
        assertEquals("一", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("日", ((TextView) bar.getChildAt(6)).getText().toString());
        // With value 7 the first label is Saturday, "六".
        bar.onWeekStartChanged(7);
        assertEquals("六", ((TextView) bar.getChildAt(0)).getText().toString());
    }

    @Test
    public void selectedDayShowsInItsOwnColour() {
        WeekBar bar = new WeekBar(RuntimeEnvironment.getApplication());
        CalendarDay day = new CalendarDay();
        day.week = 3;
        // Only week is set, and the label at child index 3 is the one expected to change colour.
        bar.onDateSelected(day, 1, true);
        int selected = ((TextView) bar.getChildAt(3)).getCurrentTextColor();
        // Comparing with the label at index 2 shows that only the selected label changes colour.
        assertNotEquals(((TextView) bar.getChildAt(2)).getCurrentTextColor(), selected);
        assertEquals(RuntimeEnvironment.getApplication().getColor(com.weatherrada.adway.R.color.common_green_73bb2d), selected);
    }
}
