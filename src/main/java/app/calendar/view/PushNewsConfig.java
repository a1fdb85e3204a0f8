package app.calendar.view;

import android.content.Context;

import java.util.List;

public interface PushNewsConfig {
    boolean isEnable();
    int notificationSmallIconRes();
    List<PushNewsItem> atTimes();
    void closedNewsDetailPage(Context context);

}
