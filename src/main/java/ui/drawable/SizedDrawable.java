/*
 * Base drawable that records its bounds' width and height and keeps an alpha that is pushed into
 * its paint, both when setAlpha runs and through a callback registered with the paint holder.
 */
package ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.util.PaintHolder;

public abstract class SizedDrawable extends Drawable {
    public PaintHolder paint = new PaintHolder();

    private int width;
    private int height;
    private int alpha = 255;

    public SizedDrawable() {
        // Registers applyAlpha so the holder can apply the stored alpha to a Paint it passes in.
        paint.setPaintCallback((Paint p) -> applyAlpha(p));
    }

    private void applyAlpha (Paint p) {
        p.setAlpha(alpha);
    }

    public int getHeight () {
        return height;
    }

    public int getWidth () {
        return width;
    }

    @Override
    public void setAlpha (int alpha) {
        this.alpha = alpha;
        applyAlpha(paint);
        // Invalidating requests a redraw so the new alpha shows on screen.
        invalidateSelf();
    }

    @Override
    public void setColorFilter (@Nullable ColorFilter colorFilter) {
    }

    @Override
    public void setBounds (int l, int t, int r, int b) {
        super.setBounds(l, t, r, b);

        // Width and height are recomputed on every bounds change; before the first call both are
        // 0.
        width = r - l;
        height = b - t;
    }

    @Override
    public int getOpacity(){
        return PixelFormat.TRANSLUCENT;
    }
}
