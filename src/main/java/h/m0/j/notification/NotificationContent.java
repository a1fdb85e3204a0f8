/*
 * Collects the optional parts of a media notification, each a small value object that may be null,
 * and derives display text from them. getDescription builds one line from the label and progress,
 * picking a pattern by which of the two are set. Timestamp formats its millisecond value. The
 * other nested types only carry values for a caller to read.
 */
package h.m0.j.notification;

import android.graphics.Bitmap;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import app.strings.StringDecoder;
import app.time.DateUtils;

public class NotificationContent extends NotificationBase {

    private Meta meta;

    private Label label;

    private Progress progress;

    private Badge info;

    private Summary summary;

    private Timestamp timestamp;

    private Thumbnail thumbnail;

    public NotificationContent() {
    }

    public Summary getSummary() {
        return summary;
    }

    public Badge getInfo() {
        return info;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Returns null when no Meta is set, so callers need not check getMeta first.
     */
    public String getMetaName() {
        if (getMeta() != null) {
            return getMeta().getName();
        }
        return null;
    }

    /**
     * Label and progress together give the label text, total and pending through one pattern. A
     * label alone gives its text unchanged. Progress alone gives done, total and pending through
     * another pattern. Neither gives null. Example: label "Sync" with Progress(3, 10, 2) passes
     * "Sync", 10 and 2, leaving out the done count 3. The label's visible flag is not consulted.
     */
    public String getDescription() {
        Progress progress = getProgress();
        Label label = getLabel();

        if (label != null && progress != null) {
            return MessageFormat.format(StringDecoder.decode(""), label.text, progress.getTotal(), progress.getPending());
        }

        if (label != null) {
            return label.text;
        }

        if (progress != null) {
            return MessageFormat.format(StringDecoder.decode(""), progress.getDone(), progress.getTotal(), progress.getPending());
        }
        return null;
    }

    public Label getLabel() {
        return label;
    }


    public Progress getProgress() {
        return progress;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setInfo(Badge info) {
        this.info = info;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }


    public static final class Meta {
        public String name;
        public String artist;
        public String album;

        public Meta(String name, String artist, String album) {
            this.name = name;
            this.artist = artist;
            this.album = album;
        }

        public String getArtist() {
            return artist;
        }

        public String getAlbum() {
            return album;
        }

        public String getName() {
            return name;
        }
    }

    public static final class Progress {
        /**
         * Three independent counts; the constructor checks no relation between them, such as done
         * not exceeding total.
         */
        private int done;
        private int total;
        private int pending;

        public Progress(int done, int total, int pending) {
            this.done = done;
            this.total = total;
            this.pending = pending;
        }

        public int getDone() {
            return done;
        }

        public int getPending() {
            return pending;
        }

        public int getTotal() {
            return total;
        }
    }


    public static final class Label {
        public String text;
        /**
         * Defaults to true. setVisible returns the label so calls can be chained.
         */
        public boolean visible = true;

        public Label(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public boolean isVisible() {
            return visible;
        }

        public Label setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }

    public static final class Timestamp {
        public long millis;

        public Timestamp(long millis) {
            this.millis = millis;
        }

        /**
         * A new SimpleDateFormat is made on each call, so no formatter instance is shared across
         * threads; the default locale applies.
         */
        public String format() {
            return DateUtils.formatMillis(millis, new SimpleDateFormat(StringDecoder.decode("")));
        }
    }

    /**
     * Holds a code, name and level exactly as given; nothing here interprets them.
     */
    public static final class Badge {
        public int code;
        public String name;
        public int level;

        public Badge(int code, String name, int level) {
            this.code = code;
            this.name = name;
            this.level = level;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }
    }

    public static final class Thumbnail {
        public Bitmap image;

        public Thumbnail(Bitmap image) {
            this.image = image;
        }

        public Bitmap getImage() {
            return image;
        }
    }

    /**
     * Holds text with start and end ints, with no check that they fall inside the text or that
     * start is not after end.
     */
    public static final class Summary {
        public String text;
        public int start;
        public int end;

        public Summary(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public String getText() {
            return text;
        }
    }
}
