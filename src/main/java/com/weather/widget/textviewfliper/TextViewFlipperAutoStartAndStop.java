/*
 * Stops the inherited flipping whenever the hosting window becomes invisible or gone and starts it
 * again on any other visibility value, so the flipping follows the window without callers having
 * to manage it.
 */
package com.weather.widget.textviewfliper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 窗口可见时自动开始翻转，不可见或隐藏时自动停止
 */
public class TextViewFlipperAutoStartAndStop extends TextViewFlipper{


    public TextViewFlipperAutoStartAndStop(Context context) {
        super(context);
    }

    public TextViewFlipperAutoStartAndStop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == INVISIBLE || visibility == GONE) {
            stopFlipping();
        }
        else {
            startFlipping();
        }
    }
}
