/*
 * Draws a pill-shaped bar filling the view, its ends rounded by a radius of half the height. It
 * stays transparent until setColor sets the fill and schedules a redraw.
 */
package com.weather.widget.weather;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.PaintHolder;

public class ViewAqiLine extends View {

    private final PaintHolder paint = new PaintHolder();
    private final RectF bounds = new RectF();

    public ViewAqiLine(Context context) {
        super(context);
        paint.setColor(Color.TRANSPARENT);
    }

    public ViewAqiLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.TRANSPARENT);
    }

    public ViewAqiLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // The bounds are refreshed on every draw, so the shape follows any size change without
        // overriding onLayout.
        bounds.set(
                0, 0, getWidth(), getHeight()
        );
        canvas.drawRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
