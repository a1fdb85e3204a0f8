/*
 * Carries the text, time, icon and tap intent for a simple notification, with content standing in
 * as the title when no title is set.
 */
package h.m0.j.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class NotificationInfo extends NotificationBase {
    public CharSequence title;
    public CharSequence subText;
    public CharSequence content;
    public long when;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;

    /**
     * Assigns content directly, so this constructor skips the title fallback that setContent
     * applies, and title stays null.
     */
    public NotificationInfo(CharSequence subText, CharSequence content) {
        this.subText = subText;
        this.content = content;
    }

    public NotificationInfo() {
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public CharSequence getSubText() {
        return subText;
    }


    public long getWhen() {
        return when;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Once the fallback copies content into title, title is no longer empty. A later setContent
     * therefore keeps the first content as title, and only setTitle can replace it.
     */
    public void setContent(CharSequence content) {
        this.content = content;
        // without a title, the content doubles as title
        if (TextUtils.isEmpty(title)) {
            setTitle(content);
        }
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setSubText(CharSequence subText) {
        this.subText = subText;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
