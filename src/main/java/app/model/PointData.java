/*
 * Mutable data holder for an origin point, a scale, a count, a name and a tag.
 */
package app.model;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.strings.StringDecoder;

public class PointData {
    public PointF origin = new PointF(0, 0);
    public float scale;
    public int count;
    public String name;
    public String tag;

    @Override
    @NonNull
    public String toString() {
        // Only scale, count and tag appear in the text; origin and name are left out.
        return StringDecoder.decode("") + scale + StringDecoder.decode("") + count
                + StringDecoder.decode("") + tag;
    }
}
