/*
 * A weekday header row whose subclasses react to the chosen day and to a change of week start;
 * findIndex maps a weekday to its column.
 */
package app.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of weekday labels above the month grid.
 */
public abstract class BaseWeekBar extends LinearLayout {
    public BaseWeekBar(Context context) {
        super(context);
    }

    public abstract void onDateSelected(CalendarDay calendarDay, int weekStart, boolean isClick);

    public abstract void onWeekStartChanged(int weekStart);

    /** Column of the day's weekday for a week that starts on Sunday (1), Monday (2) or Saturday (other). */
    protected int findIndex(CalendarDay calendarDay, int weekStart) {
        int week = calendarDay.getWeek();
        if (weekStart == 1) {
            return week;
        } else if (weekStart == 2) {
            // With a Monday start, Wednesday (3) sits in column 2 and Sunday (0) moves to the last
            // column, 6.
            return week == 0 ? 6 : week - 1;
        } else {
            // With a Saturday start, Saturday (6) takes column 0 and Sunday (0) column 1.
            return week == 6 ? 0 : week + 1;
        }
    }
}
