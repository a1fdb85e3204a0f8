/*
 * Draws a small circular badge, optionally with centred text, over a text view at a fractional
 * position of its size plus pixel offsets. The constructor reads styled attributes into a
 * CornerMarkDrawer, which holds all badge state and paints the badge after the text in onDraw. The
 * view's setters update the drawer and invalidate. The drawer's paint is created only by
 * initPaint, which the constructor calls before any draw.
 */
package com.weather.widget;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.weatherrada.adway.R;

import app.ui.DensityUtils;
import app.util.Checks;

/**
 * 可绘制角标的textview
 */
public class CornerMarkTextView extends AppCompatTextView {
    /**
     * Setters called directly on the drawer do not redraw, so the caller must invalidate.
     */
    public CornerMarkDrawer cornerMark = new CornerMarkDrawer();
    /**
     * 侧边偏移距离
     */
    public float offsetX, offsetY;

    public CornerMarkTextView(Context context) {
        this(context, null);
    }

    /**
     * 设置角标偏移距离
     */
    public void setCornerOffset(float offsetX, float offsetY) {
        // There is no invalidate, so the new offset shows on the next draw.
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Restoring to the saved count keeps the translation from leaking into later drawing on
        // this canvas.
        int save = canvas.save();
        canvas.translate(-offsetX, -offsetY);
        cornerMark.draw(this, canvas);
        canvas.restoreToCount(save);
    }

    public void setCornerMarkShow(boolean isShow) {
        // Skips the redraw when visibility does not change.
        if (cornerMark.isShow() == isShow) {
            return;
        }
        cornerMark.setShow(isShow);
        invalidate();
    }

    public void setCornerMarkText(String text) {
        // Always redraws, even while the badge is hidden.
        cornerMark.setText(text);
        invalidate();
    }

    public CornerMarkTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMarkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes the mark takes the same defaults as the attributes. initPaint runs
        // in every case and must come before the first draw, which uses paint.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerMarkTextView);
            // Defaults: circle style, hidden, centred at 0.5 by 0.5, automatic diameter and the
            // normal text size.
            int style = typedArray.getInt(R.styleable.CornerMarkTextView_CornerMarkText_Style, CornerMarkDrawer.STYLE_CIRCLE);
            int color = typedArray.getColor(R.styleable.CornerMarkTextView_CornerMarkText_Color, context.getResources().getColor(R.color.colorError));
            int textColor = typedArray.getColor(R.styleable.CornerMarkTextView_CornerMarkText_TextColor, context.getResources().getColor(R.color.colorWhite));
            float x = typedArray.getFloat(R.styleable.CornerMarkTextView_CornerMarkText_X, 0.5f);
            float y = typedArray.getFloat(R.styleable.CornerMarkTextView_CornerMarkText_Y, 0.5f);
            boolean isShow = typedArray.getBoolean(R.styleable.CornerMarkTextView_CornerMarkText_Show, false);
            // getLayoutDimension also accepts match_parent, whose value -1 equals DIAMETER_AUTO.
            int diameter = typedArray.getLayoutDimension(R.styleable.CornerMarkTextView_CornerMarkText_Size, CornerMarkDrawer.DIAMETER_AUTO);
            int textSize = typedArray.getDimensionPixelSize(R.styleable.CornerMarkTextView_CornerMarkText_TextSize, getResources().getDimensionPixelOffset(R.dimen.text_size_txt_normal));
            String text = typedArray.getString(R.styleable.CornerMarkTextView_CornerMarkText_Text);
            int dx = typedArray.getDimensionPixelSize(R.styleable.CornerMarkTextView_CornerMarkText_OffSet_X, 0);
            int dy = typedArray.getDimensionPixelSize(R.styleable.CornerMarkTextView_CornerMarkText_OffSet_Y, 0);

            // Recycled only after every value has been read.
            typedArray.recycle();
            cornerMark.setStyle(style);
            cornerMark.setDiameter(diameter);
            cornerMark.setBackgroundColor(color);
            cornerMark.setTextColor(textColor);
            cornerMark.setPosition(x, y);
            cornerMark.setShow(isShow);
            cornerMark.setText(text);
            cornerMark.setTextSize(textSize);
            cornerMark.setOffset(dx, dy);
        } else {
            // Style, position and visibility keep the drawer's defaults: circle, 0.5 by 0.5 and
            // hidden.
            cornerMark.setDiameter(CornerMarkDrawer.DIAMETER_AUTO);
            cornerMark.setBackgroundColor(context.getResources().getColor(R.color.colorError));
            cornerMark.setTextColor(context.getResources().getColor(R.color.colorWhite));
            cornerMark.setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size_txt_normal));
        }

        cornerMark.initPaint(this);
    }

    public static class CornerMarkDrawer {

        /**
         * With this diameter, the radius is derived from defaultSize for circles or from the text
         * width for text badges.
         */
        public static final int DIAMETER_AUTO = -1;

        public static final int STYLE_CIRCLE = 0;
        public static final int STYLE_TEXT = 1;

        public int style;
        public int backgroundColor;
        public int textColor;
        /**
         * Fractions of the view's width and height; 0.5 is the centre.
         */
        public float xRatio, yRatio;
        public int offsetX, offsetY;
        public boolean show;
        public int diameter;
        public int textSize;
        /**
         * Set by initPaint: 20 px in layout previews and 10 dp otherwise.
         */
        public int defaultSize;
        public String text;
        public Paint paint;

        public CornerMarkDrawer() {
            xRatio = yRatio = 0.5f;
        }

        /**
         * Centres the text horizontally on x and vertically on y. For example, ascent -30 and
         * descent 8 put the baseline at y + 11. Null or empty text draws nothing.
         */
        private static final void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            float textWidth = paint.measureText(text);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float baseline = y + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            canvas.drawText(text, x - textWidth / 2, baseline, paint);
        }

        private void drawBackground(Canvas canvas, float x, float y) {
            paint.setColor(backgroundColor);

            float size = 0;

            // In auto mode a circle uses half of defaultSize, after int division, and a text badge
            // uses half the measured text width; either is then enlarged by 10 percent. For
            // example, defaultSize 30 gives 15, then 16.5. Empty text gives radius 0, and an
            // unknown style also stays 0.
            if (diameter == DIAMETER_AUTO) {
                switch (style) {
                    case STYLE_CIRCLE:
                        size = defaultSize / 2;
                        break;
                    case STYLE_TEXT:
                        size = paint.measureText(Checks.orEmpty(text)) / 2;
                        break;
                }
                size *= 1.1;
            } else {
                // The int division drops a half pixel; for example, diameter 25 gives radius 12.
                size = diameter / 2;
            }
            canvas.drawCircle(x, y, size, paint);
        }

        /**
         * Replaces any earlier paint. draw uses paint without a null check, so this must run
         * before the first draw.
         */
        public final void initPaint(View view) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            if (view.isInEditMode()) {
                defaultSize = 20;
            } else {
                defaultSize = DensityUtils.dp2px(10.0f);
            }
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public boolean isShow() {
            return show;
        }

        public void draw(View view, Canvas canvas) {
            if (!show) {
                return;
            }

            canvas.save();
            int width = view.getWidth();
            int height = view.getHeight();

            // For example, a 100 by 40 view with ratios 0.5 gives (50, 20), and an offset of (5,
            // -3) moves it to (55, 17).
            float x = width * xRatio;
            float y = height * yRatio;

            x += offsetX;
            y += offsetY;
            // The automatic diameter of a text mark is measured with this size.
            paint.setTextSize(textSize);
            drawBackground(canvas, x, y);

            // Circle badges draw no text, even when text is set. The same paint is reused, so the
            // text colour is set only after the background is drawn.
            if (style == STYLE_TEXT) {
                paint.setColor(textColor);
                drawCenteredText(canvas, Checks.orEmpty(text), x, y, paint);
            }

            canvas.restore();
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setPosition(float x, float y) {
            this.xRatio = x;
            this.yRatio = y;
        }

        public void setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setDiameter(int diameter) {
            this.diameter = diameter;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }
}
