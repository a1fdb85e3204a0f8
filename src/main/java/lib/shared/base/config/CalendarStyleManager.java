/*
 * A single process-wide instance decodes the three cell bitmaps once, on the first getInstance,
 * and hands the same bitmaps to every caller. Whether today's event was reported is held in memory
 * only, so it starts as false in each new process. Whether an event is active is read live from
 * CalendarUtil's event map on each call.
 */
package lib.shared.base.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weatherrada.adway.R;

import app.calendar.view.CalendarUtil;

/**
 * The month grid's cell images and the state of today's event.
 */
public class CalendarStyleManager {
    private static CalendarStyleManager instance;

    public boolean eventEnabled;
    private boolean eventReported;
    private final Bitmap eventBitmap;
    private final Bitmap selectedBitmap;
    private final Bitmap todayBitmap;

    private CalendarStyleManager(Context context) {
        eventBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_event);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_selected);
        todayBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_today);
    }

    /**
     * synchronized, so two threads calling first at the same moment cannot create two instances or
     * decode the bitmaps twice.
     */
    public static synchronized CalendarStyleManager getInstance(Context context) {
        if (instance == null) {
            // The application context is passed in, so the decoding never relies on the caller's
            // possibly short-lived context.
            instance = new CalendarStyleManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEventActive() {
        return !CalendarUtil.eventMap.isEmpty();
    }

    public Bitmap getEventBitmap() {
        return eventBitmap;
    }

    public boolean isEventReported() {
        return eventReported;
    }

    public void setEventReported(boolean reported) {
        eventReported = reported;
    }

    public Bitmap getSelectedBitmap() {
        return selectedBitmap;
    }

    public Bitmap getTodayBitmap() {
        return todayBitmap;
    }
}
