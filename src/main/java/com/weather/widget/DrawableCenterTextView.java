/*
 * A text view that draws its text and one compound drawable centred together as a group, instead
 * of leaving the drawable at the edge of the view. setCompoundDrawables caches the drawables, and
 * onDraw takes the first non-null one in left, top, right, bottom order. It measures text plus
 * padding plus drawable along that side's axis, sets gravity toward that side and shifts the
 * canvas by half the leftover space before the superclass draws. With no drawable the text is
 * simply centred.
 */
package com.weather.widget;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

public class DrawableCenterTextView extends AppCompatTextView {

    private static final int LEFT_INDEX = 0;
    private static final int TOP_INDEX = 1;
    private static final int RIGHT_INDEX = 2;
    private static final int BOTTOM_INDEX = 3;

    /**
     * Gravity for each side, keyed by the slot indices above; onDraw aligns content to the
     * drawable's side and then translates it back toward the middle.
     */
    private static final Map<Integer, Integer> SIDE_GRAVITIES = new HashMap<>();
    static {

        SIDE_GRAVITIES.put(LEFT_INDEX, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        SIDE_GRAVITIES.put(TOP_INDEX, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        SIDE_GRAVITIES.put(RIGHT_INDEX, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        SIDE_GRAVITIES.put(BOTTOM_INDEX, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Copy of the compound drawables taken each time setCompoundDrawables runs; hasDrawables
     * treats null as no drawables.
     */
    private Drawable[] drawables;

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean hasDrawables() {
        return drawables != null && (drawables[LEFT_INDEX] != null || drawables[TOP_INDEX] != null ||
                drawables[RIGHT_INDEX] != null || drawables[BOTTOM_INDEX] != null);
    }

    /**
     * Width of the text in the current paint, or of the hint when the text is empty, so an empty
     * field is still centred around its hint.
     */
    private float getTextWidth() {
        String s = getText().toString();
        if (s.length() == 0) {
            String h = getHint().toString();
            return getPaint().measureText(h);
        }
        return getPaint().measureText(s);
    }

    @Override
    public CharSequence getHint() {
        CharSequence hint = super.getHint();
        // Null becomes an empty string so getTextWidth can call toString on the hint without a
        // null check.
        if (hint == null) {
            return "";
        }
        return hint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (hasDrawables()) {

            Drawable drawable = null;
            int index = -1;

            // Only the first present drawable is used for sizing, so if both left and right are
            // set, the layout follows the left one.
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    drawable = drawables[i];
                    index = i;
                    break;
                }
            }

            if (drawable != null && index != -1) {

                float width, height;
                int dpadding = getCompoundDrawablePadding();
                float textW = getTextWidth();
                float textH = getPaint().getTextSize();
                int viewW;
                int viewH;
                float dx = 0;
                float dy = 0;

                int drawW = drawable.getIntrinsicWidth();
                int drawH = drawable.getIntrinsicHeight();

                // Side drawables add to the width and top or bottom ones add to the height; the
                // other dimension is whichever of text and drawable is larger.
                if (index == RIGHT_INDEX || index == LEFT_INDEX) {
                    width = textW + dpadding + drawW;
                    height = Math.max(textH, drawH);
                } else {
                    height = textH + dpadding + drawH;
                    width = Math.max(textW, drawW);
                }

                viewW = getWidth() - getPaddingLeft() - getPaddingRight();
                viewH = getHeight() - getPaddingTop() - getPaddingBottom();

                setGravity(SIDE_GRAVITIES.get(index));

                // Shift the content so that text and drawable together sit in the middle
                switch (index) {
                    case LEFT_INDEX:
                        // Example: content width 300, text 100, padding 8 and drawable 24 give a
                        // width of 132, so dx = (300 - 132) / 2 = 84 and the left-aligned group
                        // moves right into the middle.
                        dx = (viewW - width) / 2f;
                        break;

                    case RIGHT_INDEX:
                        // Right gravity puts the group against the far edge, so the same offset is
                        // applied leftwards.
                        dx = -(viewW - width) / 2f;
                        break;

                    case TOP_INDEX:
                        // Top and bottom work the same way vertically, with the height built from
                        // the text size and the drawable height.
                        dy = (viewH - height) / 2f;
                        break;

                    case BOTTOM_INDEX:
                        dy = -(viewH - height) / 2f;
                        break;
                }

                // The translation is undone after drawing so it does not carry over to later
                // drawing on this canvas.
                int saveCount = canvas.save();

                canvas.translate(dx, dy);
                super.onDraw(canvas);
                canvas.restoreToCount(saveCount);
            }

        } else {
            setGravity(Gravity.CENTER);
            super.onDraw(canvas);
        }
    }

    @Override
    public void setCompoundDrawables(
            @Nullable Drawable left,
            @Nullable Drawable top,
            @Nullable Drawable right,
            @Nullable Drawable bottom
    ) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Refreshes the cache from the view itself, which is the array onDraw reads.
        drawables = getCompoundDrawables();
    }
}
