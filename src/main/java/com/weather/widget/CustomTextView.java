/*
 * A text view whose four compound drawables can be set from XML attributes or replaced one side at
 * a time in code. The two- and three-argument constructors pass their attributes to
 * initAttributes, which reads the left, top, right and bottom drawables and applies them at their
 * intrinsic size. Each setDrawable* method reads the current drawables, changes one slot and
 * reapplies all four, so the other sides keep what they had.
 */
package com.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.weatherrada.adway.R;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        // Builds the view without attributes, so no drawables are read here.
        super(context);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // With no attribute set there is nothing to read, and the view keeps whatever drawables it
        // already has.
        if (null == attrs) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        Drawable drawableLeft = ta.getDrawable(R.styleable.CustomTextView_drawableLeftCompat);
        Drawable drawableRight = ta.getDrawable(R.styleable.CustomTextView_drawableRightCompat);
        Drawable drawableBottom = ta.getDrawable(R.styleable.CustomTextView_drawableBottomCompat);
        Drawable drawableTop = ta.getDrawable(R.styleable.CustomTextView_drawableTopCompat);

        // Arguments go in left, top, right, bottom order, and any attribute not given yields null,
        // which leaves that side empty.
        this.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);

        // Recycled only after all four reads, because the typed array cannot be used once
        // recycled.
        ta.recycle();
    }


    public void setDrawableBottom(int iconResId) {
        Drawable[] arrayDrawable = getCompoundDrawables();

        // Slot 3 of the getCompoundDrawables array (left, top, right, bottom) is the bottom one,
        // and -1 clears it.
        if (iconResId == -1) {
            arrayDrawable[3] = null;
        } else {
            try {
                arrayDrawable[3] = getResources().getDrawable(iconResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All four are reapplied so the unchanged sides keep their drawables, and intrinsic bounds
        // give the new one its natural size.
        this.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[0], arrayDrawable[1], arrayDrawable[2], arrayDrawable[3]);
    }

    public void setDrawableLeft(int iconResId) {
        Drawable[] arrayDrawable = getCompoundDrawables();

        if (iconResId == -1) {
            // Same pattern as setDrawableBottom, applied to the left slot at index 0.
            arrayDrawable[0] = null;
        } else {
            try {
                arrayDrawable[0] = getResources().getDrawable(iconResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[0], arrayDrawable[1], arrayDrawable[2], arrayDrawable[3]);
    }

    public void setDrawablePadding(int padding) {
        // Sets the gap in pixels between each drawable and the text.
        this.setCompoundDrawablePadding(padding);
    }

    public void setDrawableRight(int iconResId) {
        Drawable[] arrayDrawable = getCompoundDrawables();

        if (iconResId == -1) {
            // The right slot is index 2.
            arrayDrawable[2] = null;
        } else {
            try {
                arrayDrawable[2] = getResources().getDrawable(iconResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[0], arrayDrawable[1], arrayDrawable[2], arrayDrawable[3]);
    }

    public void setDrawableTop(int iconResId) {
        Drawable[] arrayDrawable = getCompoundDrawables();

        if (iconResId == -1) {
            // The top slot is index 1.
            arrayDrawable[1] = null;
        } else {
            try {
                arrayDrawable[1] = getResources().getDrawable(iconResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[0], arrayDrawable[1], arrayDrawable[2], arrayDrawable[3]);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the drawable attributes once the superclass has finished its own setup.
        initAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
