/*
 * One horizontal offset, worldScrollX, ties drawing and touch together: onDraw shifts the canvas
 * left by it, and every touch x is shifted right by it before subclasses see it. scrollWorldTo
 * keeps the offset between 0 and the world width minus the view width, using the sizes held in the
 * shared WorldParameter. relayout runs on every size change and refreshes those sizes, lets the
 * subclass remeasure, then clamps the offset again, so a shrunken world never stays scrolled past
 * its end.
 */
package com.acap.world;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view over a "world" that may be wider than the view: subclasses size the world in onMeasureWorld and draw
 * it in world coordinates (background layer, then content layer); a horizontal drag scrolls it, and presses and
 * taps are reported in world coordinates.
 */
public abstract class WorldBufferView extends View {
    private final WorldParameter params = new WorldParameter();
    private int worldScrollX;
    private final GestureDetector gestures;

    public WorldBufferView(Context context) {
        this(context, null);
    }

    public WorldBufferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldBufferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Adds the offset so the press is reported in world coordinates: with the world
                // scrolled by 100 px, a touch at x 20 reports x 120.
                onPressChanged(true, e.getX() + worldScrollX, e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous finger x minus the current one, so dragging left by 30
                // px moves the offset 30 px further into the world; scrollWorldTo stops it at
                // either end.
                scrollWorldTo(worldScrollX + (int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX() + worldScrollX, e.getY());
                return true;
            }
        });
    }

    public WorldParameter getWorldParams() {
        return params;
    }

    /** Sizes the world; by default it is as large as the view. */
    public void onMeasureWorld(WorldParameter params, int width, int height) {
        params.setWorldSize(width, height);
    }

    public void drawBackgroundLayer(Canvas canvas) {
    }

    public void drawContentLayer(Canvas canvas) {
    }

    public void onPressChanged(boolean down, float x, float y) {
    }

    public void onTap(float x, float y) {
    }

    /** Measures the world again (after its data changed) and redraws. */
    public void relayout() {
        // The view size is stored before onMeasureWorld and before the clamp, because
        // scrollWorldTo measures the scroll range against it.
        params.setViewSize(getWidth(), getHeight());
        onMeasureWorld(params, getWidth(), getHeight());
        scrollWorldTo(worldScrollX, 0);
        invalidate();
    }

    public void scrollWorldTo(int x, int y) {
        // Example: a 1000 px world in a 400 px view gives max 600, so x 700 becomes 600 and x -50
        // becomes 0; a world no wider than the view gives max 0, which means no scrolling.
        int max = Math.max(0, params.getWorldWidth() - params.getViewWidth());
        worldScrollX = Math.max(0, Math.min(x, max));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The shift lets both layers draw in world coordinates, with the background painted first
        // and the content on top; save and restore keep the shift out of any later drawing.
        canvas.translate(-worldScrollX, 0);
        drawBackgroundLayer(canvas);
        drawContentLayer(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // The gesture detector has no release callback, so release and cancel are caught here and
        // reported as the press ending, also after a drag.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onPressChanged(false, event.getX() + worldScrollX, event.getY());
        }
        return handled;
    }
}
