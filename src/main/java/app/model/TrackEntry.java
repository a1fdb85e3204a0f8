/*
 * Mutable record of an optional name and label plus start, end, timestamp and flags. Equality and
 * hashing use only the four numeric fields, so the text fields never affect whether two entries
 * match.
 */
package app.model;

import androidx.annotation.Nullable;

import java.util.Objects;

public class TrackEntry {
    @Nullable
    private String name;
    @Nullable
    private String label;
    private long timestamp;
    private int start;
    private int end;
    private int flags;

    /**
     * Leaves name and label null and all the numbers at zero.
     */
    public TrackEntry() {
    }

    public TrackEntry(@Nullable String name, @Nullable String label, int start, int end, long timestamp, int flags) {
        this.name = name;
        this.label = label;
        this.start = start;
        this.end = end;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TrackEntry)) {
            return false;
        }

        TrackEntry e =(TrackEntry)o;

        // Example: two entries with start 3, end 9 and the same timestamp and flags but different
        // names are equal.
        return start == e.start && end == e.end &&
                timestamp == e.timestamp && flags == e.flags;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal entries land in the same
        // bucket; changing any of them while an entry is in a hash-based set, or is a map key,
        // leaves it filed under its old hash.
        return Objects.hash(start, end, timestamp, flags);
    }

    public int getFlags() {
        return flags;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
