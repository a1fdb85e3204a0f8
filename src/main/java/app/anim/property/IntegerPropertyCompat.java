/*
 * Lets a subclass animate an int-valued property by implementing only setIntValue. On API 24 and
 * later, toPropertyCompat hands animators an android.util.IntProperty whose primitive setValue
 * routes to setIntValue and whose get defers back to this object. Earlier releases get this
 * Property itself, whose final set unboxes the Integer into setIntValue.
 */
package app.anim.property;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.IntProperty;
import android.util.Property;

import androidx.annotation.NonNull;

@TargetApi(14)
public abstract class IntegerPropertyCompat<T> extends Property<T, Integer> {

    public IntegerPropertyCompat() {
        // Registers Integer as the value type and passes a null property name.
        super(Integer.class, null);
    }

    @SuppressLint("NewApi")
    @NonNull
    public Property<T, Integer> toPropertyCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new IntProperty<T>(null) {
                // 新版本用IntProperty
                @Override
                public void setValue(@NonNull T object, int value) {
                    setIntValue(object, value);
                }

                @NonNull
                @Override
                public Integer get(@NonNull T t) {
                    return IntegerPropertyCompat.this.get(t);
                }
            };
        }

        return this;
    }

    public abstract void setIntValue(@NonNull T object, int value);

    @NonNull
    @Override
    public Integer get(T object) {
        // Reports 0 unless a subclass overrides it, and the API 24 wrapper returns the same value.
        return 0;
    }

    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        // Unboxing means a null Integer throws NullPointerException before setIntValue is reached.
        setIntValue(object, value);
    }
}
