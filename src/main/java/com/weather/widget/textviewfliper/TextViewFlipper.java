/*
 * A ViewFlipper with the two standard constructors, so it can be created in code or inflated from
 * XML.
 */
package com.weather.widget.textviewfliper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Flips through its child text views.
 */
public class TextViewFlipper extends ViewFlipper {

    public TextViewFlipper(Context context) {
        super(context);
    }

    public TextViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
