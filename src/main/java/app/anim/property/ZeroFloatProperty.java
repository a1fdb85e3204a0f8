/*
 * Base for float properties whose subclasses supply only setValue; the name is null and get
 * reports 0 unless overridden.
 */
package app.anim.property;

import android.annotation.SuppressLint;
import android.util.FloatProperty;

import androidx.annotation.NonNull;

@SuppressLint("NewApi, Override")
public abstract class ZeroFloatProperty<T> extends FloatProperty<T> {

    public ZeroFloatProperty() {
        super(null);
    }

    @NonNull
    @Override
    public Float get(@NonNull T object) {
        return 0.0f;
    }
}
