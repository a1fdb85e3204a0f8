/*
 * A ViewPager whose swipe paging can be switched off, and is off by default. While noScroll is
 * true both touch handlers return false without reaching ViewPager's own handling, so drags do not
 * change pages; setNoScroll(false) restores normal swiping.
 */
package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    // 为 true 时禁止滑动换页
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!noScroll) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!noScroll) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting lets child views keep receiving the touch events.
        return false;
    }

    /**
     * 设置其是否禁止滑动换页
     *
     * @param noScroll true 不能换页， false 可以滑动换页
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
