/*
 * A week header bar whose child TextViews show weekday labels and mark the selected day.
 * onWeekStartChanged relabels every child from week_string_array, rotated by the week start.
 * onDateSelected moves the selected state from the last marked child to the one findIndex returns,
 * and every child must be a TextView.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.weatherrada.adway.R;

public class WeekBar extends BaseWeekBar {
    private int selectedIndex;

    public WeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.wal_iaeqc, this, true);
        setBackgroundColor(Color.WHITE);
    }

    // 按每周起始日偏移星期标签
    private String weekLabel(int index, int weekStart) {
        String[] labels = getContext().getResources().getStringArray(R.array.week_string_array);
        // For example, weekStart 2 with index 0 reads labels[1], and index 6 wraps to labels[0];
        // any weekStart other than 1 or 2 shifts the other way, so index 0 reads labels[6].
        if (weekStart == 1) {
            return labels[index];
        } else if (weekStart == 2) {
            int start = index == 6 ? 0 : index + 1;
            return labels[start];
        } else {
            int start = index == 0 ? 6 : index - 1;
            return labels[start];
        }
    }

    @Override
    public void onDateSelected(CalendarDay calendarDay, int weekStart, boolean isClick) {
        // selectedIndex starts at 0, so the first call clears child 0 before any day has been
        // marked.
        getChildAt(selectedIndex).setSelected(false);
        int index = findIndex(calendarDay, weekStart);
        getChildAt(index).setSelected(true);
        selectedIndex = index;
    }

    @Override
    public void onWeekStartChanged(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setText(weekLabel(i, weekStart));
        }
    }

    public void spinCycle21() {
        for (int i = 0; i < 21; i++) {
        }
    }

    public void spinCycle35() {
        for (int i = 0; i < 35; i++) {
        }
    }

    public void spinCycle41() {
        for (int i = 0; i < 41; i++) {
        }
    }

    public void spinCycle81() {
        for (int i = 0; i < 81; i++) {
        }
    }

    public void spinCycle34() {
        for (int i = 0; i < 34; i++) {
        }
    }
}
