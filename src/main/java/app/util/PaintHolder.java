/*
 * select clears every earlier setting with reset, which also drops anti-aliasing, then turns
 * anti-aliasing back on before the style applies. One style's settings therefore never carry into
 * the next.
 */
package app.util;

import android.graphics.Paint;

/**
 * A Paint that is reset and set up by one style at a time.
 */
public class PaintHolder extends Paint {

    public PaintHolder() {
        super(ANTI_ALIAS_FLAG);
    }

    public void select(PaintInitializer style) {
        reset();
        setAntiAlias(true);
        style.apply(this);
    }

    /** Runs now; SizedDrawable sets its alpha through it. */
    public void setPaintCallback(PaintInitializer callback) {
        callback.apply(this);
    }

    public interface PaintInitializer {
        void apply(Paint paint);
    }
}
