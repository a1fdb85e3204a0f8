/*
 * Common data for notifications: a notification id and the PendingIntent to fire.
 */
package h.m0.j.notification;

import android.app.PendingIntent;

public abstract class NotificationBase {

    /**
     * -1 marks an unset id. isIdValid accepts only positive values, so 0 also counts as unset.
     */
    private int notifyId = -1;

    private PendingIntent pendingIntent;

    public int getNotifyId() {
        return notifyId;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public boolean isIdValid() {
        return notifyId > 0;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
