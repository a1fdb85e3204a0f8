/*
 * Extends the fill-height FrameLayout so its height is the grandparent's measured height minus the
 * action bar and status bar heights. That height is applied once through a posted layout-params
 * update, with the parent's measuring override switched off. It also inflates a scroll-to-top view
 * that scrolls root to its top when clicked. On a press while root can still scroll down, it
 * scrolls root to the bottom instead.
 */
package com.weather.app.ui.homeweather.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.util.ResourceUtils;

import com.weatherrada.adway.R;

import lib.common.utils.StatusBarUtils;

public class FixFeedViewAtLinerLayout extends FixFillViewAtLinerLayout {

    public boolean scrollToTopShown = false;
    /**
     * touchSlop and scrollToTopView have no initializers because initView assigns them inside the
     * superclass constructor; an initializer here would run afterwards and overwrite those values.
     */
    public int touchSlop;
    public View scrollToTopView;
    private final boolean initialized = true;

    @Override
    public void initView() {
        // Turns off the parent's onMeasure override, so height comes only from the layout params
        // written by the posted update; super.initView is not called, so the parent's zero
        // subtraction is never posted.
        setIsMeasure(false);
        touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();

        int normalHeight = (int) ResourceUtils.getDimension(R.dimen.height_actionbar);
        int top = StatusBarUtils.getStatusBarHeight();
        // Example: a 56 px action bar plus a 24 px status bar posts a subtraction of 80, so a 1920
        // px grandparent yields a height of 1840.
        this.setCalculateHeight(normalHeight + top);

        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_scoll_to_top, this, true);
        scrollToTopView = findViewById(R.id.view_ScrollToTop);
        scrollToTopView.setOnClickListener(this::onScrollToTopClick);
    }

    private void onScrollToTopClick(View view) {
        scrollToTop();
    }

    private void scrollToBottom() {
        if (root instanceof NestedScrollView) {
            ((NestedScrollView) root).fullScroll(View.FOCUS_DOWN);
        } else if (root instanceof ScrollView) {
            ((ScrollView) root).fullScroll(View.FOCUS_DOWN);
        } else {
            View lastChild = root.getChildAt(root.getChildCount() - 1);
            // The cast requires the last child to carry FrameLayout.LayoutParams; any other params
            // type throws ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lastChild.getLayoutParams();
            int bottom = lastChild.getBottom() + lp.bottomMargin;
            // Example: a last child bottom of 2000 plus a 20 px margin gives bottom 2020; with
            // zero padding and a 1200 px root, scrollY is 820, putting that edge at root's bottom.
            int scrollY = bottom + getPaddingBottom() - root.getHeight();
            root.scrollTo(0, scrollY);
        }
    }

    public FixFeedViewAtLinerLayout(@NonNull Context context) {
        super(context);
    }

    public FixFeedViewAtLinerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixFeedViewAtLinerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void scrollToTop() {
        if (root instanceof NestedScrollView) {
            ((NestedScrollView) root).fullScroll(View.FOCUS_UP);
        } else if (root instanceof ScrollView) {
            ((ScrollView) root).fullScroll(View.FOCUS_UP);
        } else {
            root.scrollTo(0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Requested on every event before any other check, so ancestors do not take over gestures
        // dispatched here.
        getParent().requestDisallowInterceptTouchEvent(true);

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean canScrollDown = root.canScrollVertically(1); //1表示下;-1表示上
            if (canScrollDown) {//不在底部,需要把底部View滚出视线
                scrollToBottom();
                // Returning true claims the press without passing it to super, so children do not
                // receive this down event.
                return true;
            }
        }

        //保证scrolltotop在显示的时候一直最前端
        if (!scrollToTopShown && indexOfChild(scrollToTopView) == 0) {
            // bringToFront moves the view to the last index so it draws over siblings; the flag
            // stops further moves after the first one, and the index check skips views already
            // above others.
            scrollToTopView.bringToFront();
            scrollToTopShown = true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
