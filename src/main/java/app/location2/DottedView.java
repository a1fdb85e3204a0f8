/*
 * Custom view that draws a single dashed line through its centre, either vertical or horizontal,
 * with a stroke as thick as the view's cross size. Colour, dash length, gap and orientation come
 * from XML attributes, read only by the constructors that take an AttributeSet. onDraw builds a
 * new dash effect from those values on every draw.
 */
package app.location2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.DensityUtils;

public class DottedView extends View {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private float dashWidth;
    private float dashGap;
    private int orientation;

    /**
     * Reads no attributes, so color, dashWidth and dashGap stay 0, and orientation stays 0, which
     * is VERTICAL.
     */
    public DottedView(Context context) {
        super(context);
    }

    public DottedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DottedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // When an attribute is absent the defaults are gray, HORIZONTAL, a 3dp dash and an 8dp
            // gap; recycle hands the TypedArray back after the reads.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DottedView);
            color = typedArray.getColor(R.styleable.DottedView_color, Color.GRAY);
            orientation = typedArray.getInteger(R.styleable.DottedView_dott_orientation, HORIZONTAL);
            dashWidth = typedArray.getDimension(R.styleable.DottedView_dash_width, DensityUtils.dpToPx(3.0F));
            dashGap = typedArray.getDimension(R.styleable.DottedView_dash_gap, DensityUtils.dpToPx(8.0F));
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);
        float[] f = new float[2];
        f[0] = dashWidth;
        f[1] = dashGap;
        paint.setPathEffect(new DashPathEffect(f, 0));

        // An orientation other than 0 or 1 matches no case, so nothing is drawn.
        switch (orientation) {
            case VERTICAL:
                // The stroke spans the full width; for a 4 by 200 px view the stroke is 4 px wide
                // and runs down x = 2 from top to bottom, alternating dashWidth drawn and dashGap
                // empty.
                paint.setStrokeWidth(getWidth());
                canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
                break;
            case HORIZONTAL:
                paint.setStrokeWidth(getHeight());
                canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
    }

    public void padLoop29() {
        for (int i = 0; i < 29; i++) {
        }
    }

    public void padLoop69() {
        for (int i = 0; i < 69; i++) {
        }
    }

    public void padLoop27() {
        for (int i = 0; i < 27; i++) {
        }
    }

    public void padLoop93() {
        for (int i = 0; i < 93; i++) {
        }
    }
}
