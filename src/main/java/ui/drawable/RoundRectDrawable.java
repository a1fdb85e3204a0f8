/*
 * Fills its bounds with a one-color rounded rectangle whose corner radius is half the height, so
 * both ends are fully round.
 */
package ui.drawable;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class RoundRectDrawable extends SizedDrawable {

    private float radius;

    public RoundRectDrawable(int color) {
        super();

        paint.setColor(color);
    }

    @Override
    public void draw (@NonNull Canvas canvas) {
        float w = getWidth();
        float h = getHeight();

        canvas.drawRoundRect(0, 0, w, h, radius, radius, paint);
    }

    @Override
    public void setBounds (int l, int t, int r, int b) {
        super.setBounds(l, t, r, b);

        // Integer division: a height of 25 gives a radius of 12, not 12.5.
        radius = getHeight() / 2;
    }
}
