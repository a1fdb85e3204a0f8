/*
 * Horizontal scroll container for the hourly forecast strip that decides, per gesture, whether it
 * or its parent owns the touch stream. dispatchTouchEvent lets the superclass handle each event
 * first. Then, only for events it consumed, it toggles the parent's intercept permission by
 * comparing horizontal and vertical travel from the down point against the system touch slop.
 * Touch start and end are reported through TouchStateListener, and every scroll offset change is
 * forwarded through ScrollListener.
 */
package com.weather.widget.weather.hour24;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import core.ui.scroll.nested.api.HorizontalScrollChild;

public class Day15Hour24HorizontalScrollView extends HorizontalScrollView implements HorizontalScrollChild {

    public interface ScrollListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY, byte flag);
    }

    public interface TouchStateListener {

        void onTouchDown();

        void onTouchUp();
    }

    private float downY = 0;
    private float downX = 0;
    /**
     * Scaled touch slop in pixels, read once in each constructor; travel at or below it never
     * decides the gesture direction.
     */
    private final float touchSlop;
    /**
     * Set once a move is judged horizontal and cleared on consumed down, up and cancel events;
     * while true, later moves skip all direction checks.
     */
    private boolean horizontalDragging = false;

    private ScrollListener scrollListener;
    private TouchStateListener touchStateListener;

    public Day15Hour24HorizontalScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public Day15Hour24HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public Day15Hour24HorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final boolean result = super.dispatchTouchEvent(ev);
        // Once a horizontal drag is detected, moves no longer change the parent's interception state
         if (ev.getAction() == MotionEvent.ACTION_MOVE && horizontalDragging) {
            return result;
        }
        if (result) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                downX = ev.getX();
                horizontalDragging = false;
                // The parent is blocked from intercepting on every consumed down, so it only gets
                // the gesture back if a later move proves vertical or the gesture ends.
                disallowParentIntercept(true);
                if (touchStateListener != null) {
                    touchStateListener.onTouchDown();
                }
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                horizontalDragging = false;
                disallowParentIntercept(false);
                if (touchStateListener != null) {
                    touchStateListener.onTouchUp();
                }
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float currY = ev.getY();
                float currX = ev.getX();
                float disY = Math.abs(currY - downY);
                float disX = Math.abs(currX - downX);

                // Example with a slop of 8: travel of 12 across and 5 down locks horizontal
                // dragging; 3 across and 10 down hands the gesture back to the parent; 6 across
                // and 6 down changes nothing.
                if (disX > touchSlop && disX > disY) {
                    horizontalDragging = true;
                    disallowParentIntercept(true);
                } else if (disY > touchSlop && disY > disX) {
                    disallowParentIntercept(false);
                }
            }
        }
        return result;
    }

    private void disallowParentIntercept(boolean disallow) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (scrollListener != null) {
            // The flag argument is always 0 from this view.
            scrollListener.onScrolled(l, t, oldL, oldT, (byte) 0);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnTouchStateChangeListener(TouchStateListener listener) {
        this.touchStateListener = listener;
    }
}
