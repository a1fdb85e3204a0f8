/*
 * A plain holder for one grid day. Code in this package fills the package-private fields, and the
 * calendar views read them through the getters; for example, BaseCalendarView.hasMark checks
 * scheme and schemes. No getter computes anything.
 */
package app.calendar.view;

import java.util.List;

/**
 * One day of the month grid: the date, its lunar text and the festival, term and scheme labels drawn for it.
 */
public class CalendarDay {
    public static class Scheme {
        String scheme;

        public String getScheme() {
            return scheme;
        }
    }

    int year;
    int month;
    int day;
    /** Day of the week, 0 = Sunday ... 6 = Saturday. */
    int week;
    String lunar;
    String scheme;
    /**
     * May be null; hasMark treats null and an empty list alike as no mark.
     */
    List<Scheme> schemes;
    String solarTerm;
    String gregorianFestival;
    String traditionFestival;
    CalendarDay lunarCalendar;
    boolean weekend;
    boolean currentDay;
    boolean currentMonth;

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public String getLunar() {
        return lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public CalendarDay getLunarCalendar() {
        return lunarCalendar;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    @Override
    public String toString() {
        // Prints year-month-day with no zero padding, so single-digit months and days print as one
        // digit.
        return year + "-" + month + "-" + day;
    }
}
