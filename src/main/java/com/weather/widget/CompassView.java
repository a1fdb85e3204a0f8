/*
 * Draws an ImageView's drawable as a dial turned by azimuth, then a ball bitmap, two crossing
 * lines and five round markers placed on the dial's edge at compass angles. init decodes the icons
 * and bakes the marker bitmaps. onSizeChanged builds the line bitmaps and angleStep, and onDraw
 * uses both, so it relies on a size change having happened first. setAngles takes Chinese
 * compass-point names. setHighlightMode rebakes the markers so that one is filled and drawn on
 * top. Markers add azimuth to their own angle, so they turn with the dial.
 */
package com.weather.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weatherrada.adway.R;

public class CompassView extends ImageView {
    public Bitmap smallBitmapA;
    public Bitmap smallBitmapB;
    /**
     * Degrees; it rotates the dial in onDraw and is added to every marker angle in drawMarkerAt.
     */
    private float azimuth;

    private int ringSize;
    private int ballSize;
    private int centerX;
    private int centerY;
    public int ballCenterX;
    public int ballCenterY;

    private Context context;
    private Bitmap ballBitmap;
    public int markerSize;
    /**
     * Marker angles in degrees clockwise from north. setAngles fills angle2 from its second
     * argument and angle1 from its third, and drawMarkers may shift them by angleStep.
     */
    private float angle2;
    private float angle1;
    private float angle0;
    private float angle3;
    private float angle4;
    private RectF bounds;
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    public Bitmap tertiaryBitmap;
    private Bitmap verticalBitmap;
    private Bitmap horizontalBitmap;
    private Paint ringPaint;
    private float halfLineWidth;
    private float bigSize;
    private Drawable dialDrawable;
    /**
     * Baked by createMarker. The one matching highlightMode is the filled version; the rest are
     * light with a tinted icon.
     */
    private Bitmap markerBitmap2 = null;
    private Bitmap markerBitmap0 = null;
    private Bitmap markerBitmap1 = null;
    private Bitmap markerBitmap3 = null;
    private Bitmap markerBitmap4 = null;
    /**
     * Half the baked marker width, that is (markerSize + 8) / 2.
     */
    public int markerHalfWidth = 0;
    public Paint paint = new Paint();
    /**
     * Values 0 to 4 choose which marker is filled and drawn last; any other value keeps the
     * current bitmaps and drawMarkers draws no markers.
     */
    public int highlightMode = 0;
    /**
     * Degrees that one marker spans on the dial. It is set in onSizeChanged and stays 0 until
     * then, so no shift happens before the first size change.
     */
    public int angleStep;
    /**
     * Set on each onDraw; drawShadows reads it afterwards.
     */
    private int radius;
    public int drawCenterX = 0;
    public int labelY = 0;

    /**
     * Becomes true once 2000 ms have passed since construction, and is re-evaluated on each marker
     * draw.
     */
    private boolean animationDone = false;
    private final long startTime = SystemClock.uptimeMillis();

    /**
     * The bitmap is 8 px wider and taller than markerSize, leaving a 4 px margin around the circle
     * for its shadow. For example, markerSize 75 gives an 83 by 83 bitmap, centre 41 and circle
     * radius 37.
     */
    private Bitmap createMarker(Bitmap sourceBitmap, int markerSize, boolean highlighted) {
        int width = markerSize + 8;
        int height = markerSize + 8;
        int centerX = width / 2;
        int centerY = height / 2;
        int radius = markerSize / 2;
        int halfBitmapWidth = sourceBitmap.getWidth() / 2;

        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0xFFCCCCCC);
        shadowPaint.setShadowLayer(4.0f, 0, 2, 0xFFCCCCCC);
        canvas.drawCircle(centerX, centerY, radius, shadowPaint);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A highlighted marker is a solid circle in the color resource, and its icon is drawn
        // untinted.
        if (highlighted) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(R.color.color_d03f3f));
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            circlePaint.setColorFilter(null);
        } else {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(0xFFFFF9F1);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);

            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(dpToPx(2));
            circlePaint.setColor(0xFFF9D4AD);
            canvas.drawCircle(centerX, centerY, radius - dpToPx(1), circlePaint);

            // SRC_ATOP recolours only the icon's opaque pixels, so the icon takes the ring colour
            // on the light background.
            circlePaint.setColorFilter(new PorterDuffColorFilter(0xFFF9D4AD, PorterDuff.Mode.SRC_ATOP));
        }

        // Both offsets use half the icon's width, so the icon sits exactly in the centre when the
        // source bitmap is square.
        canvas.drawBitmap(sourceBitmap,
                centerX - (float) halfBitmapWidth,
                centerY - (float) halfBitmapWidth,
                circlePaint);

        return target;
    }

    /**
     * The left and top arguments are not used; the ball is centred on ballCenterX and ballCenterY,
     * which onSizeChanged sets to the view centre and setBallCenter can move.
     */
    private void drawBall(int left, int top, Canvas canvas) {
        canvas.drawBitmap(ballBitmap, ballCenterX - ballBitmap.getWidth() / 2,
                ballCenterY - ballBitmap.getHeight() / 2, null);
    }

    /**
     * offsetX is not used, and offsetY shifts x by its full value and y by half of it. Every shown
     * call passes 0 for offsetY, so markers are centred on the point.
     */
    public void drawBitmapCentered(Canvas canvas, Bitmap bitmap, int x, int y, float offsetX, float offsetY) {
        canvas.drawBitmap(bitmap,
                x - bitmap.getWidth() / 2 + offsetY,
                y - bitmap.getHeight() / 2 + offsetY / 2.0f,
                null);
    }

    /**
     * The -90 puts 0 degrees at the top and makes angles run clockwise in screen coordinates. For
     * example, azimuth 0 and angle 90 give cos 1 and sin 0, so the point is (centre + radius,
     * centre), the right edge. Angle 0 gives (centre, centre - radius), the top. The int casts
     * truncate.
     */
    private void drawMarkerAt(Canvas canvas, int radius, float angle, Bitmap bitmap, int type, int factor) {
        int centerX = getWidth() / 2;
        double centerXF = centerX;
        double cos = Math.cos(Math.toRadians((azimuth + angle) - 90));
        int x = (int) (centerXF + radius * cos);
        int centerY = getHeight() / 2;
        double centerYF = centerY;
        double sin = Math.sin(Math.toRadians((azimuth + angle) - 90));
        int y = (int) (centerYF + radius * sin);

        drawBitmapCentered(canvas, bitmap, x, y, type, factor);
    }

    private void drawMarkers(Canvas canvas, int radius) {
        // Layout previews draw no markers.
        if (isInEditMode()) {
            return;
        }

        animationDone = SystemClock.uptimeMillis() - startTime >= 2000;
        // Turns on anti-aliasing and bitmap filtering for every later draw on this canvas,
        // including the marker bitmaps.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Shift markers that point in the same direction so they do not cover each other
        if (angle0 == angle2) {
            // Each shift is written back to the field, so it persists across frames. For example,
            // angle0 = angle2 = 90 with angleStep 11 leaves angle2 at 101 from then on. Only the
            // listed pairs are compared, so angle3 and angle0 can still coincide.
            angle2 += angleStep;
        }
        if (angle0 == angle1) {
            angle1 += angleStep;
        }
        if (angle2 == angle1) {
            angle1 += angleStep;
        }
        if (angle3 == angle1) {
            angle3 += angleStep;
        }
        if (angle4 == angle1) {
            angle4 += angleStep;
        }

        // The highlighted marker is drawn last so it stays on top
        switch (highlightMode) {
            // Modes outside 0 to 4 draw no markers.
            default:
                break;
            case 0:
                drawMarkerAt(canvas, radius, angle2, markerBitmap2, 2, 0);
                drawMarkerAt(canvas, radius, angle1, markerBitmap1, 1, 0);
                drawMarkerAt(canvas, radius, angle3, markerBitmap3, 3, 0);
                drawMarkerAt(canvas, radius, angle4, markerBitmap4, 4, 0);
                drawMarkerAt(canvas, radius, angle0, markerBitmap0, 0, 0);
                break;
            case 1:
                drawMarkerAt(canvas, radius, angle2, markerBitmap2, 2, 0);
                drawMarkerAt(canvas, radius, angle3, markerBitmap3, 3, 0);
                drawMarkerAt(canvas, radius, angle4, markerBitmap4, 4, 0);
                drawMarkerAt(canvas, radius, angle0, markerBitmap0, 0, 0);
                drawMarkerAt(canvas, radius, angle1, markerBitmap1, 1, 0);
                break;
            case 2:
                drawMarkerAt(canvas, radius, angle0, markerBitmap0, 0, 0);
                drawMarkerAt(canvas, radius, angle3, markerBitmap3, 3, 0);
                drawMarkerAt(canvas, radius, angle4, markerBitmap4, 4, 0);
                drawMarkerAt(canvas, radius, angle1, markerBitmap1, 1, 0);
                drawMarkerAt(canvas, radius, angle2, markerBitmap2, 2, 0);
                break;
            case 3:
                drawMarkerAt(canvas, radius, angle0, markerBitmap0, 0, 0);
                drawMarkerAt(canvas, radius, angle4, markerBitmap4, 4, 0);
                drawMarkerAt(canvas, radius, angle1, markerBitmap1, 1, 0);
                drawMarkerAt(canvas, radius, angle2, markerBitmap2, 2, 0);
                drawMarkerAt(canvas, radius, angle3, markerBitmap3, 3, 0);
                break;
            case 4:
                drawMarkerAt(canvas, radius, angle0, markerBitmap0, 0, 0);
                drawMarkerAt(canvas, radius, angle1, markerBitmap1, 1, 0);
                drawMarkerAt(canvas, radius, angle2, markerBitmap2, 2, 0);
                drawMarkerAt(canvas, radius, angle3, markerBitmap3, 3, 0);
                drawMarkerAt(canvas, radius, angle4, markerBitmap4, 4, 0);
                break;
        }
    }

    /**
     * The -4 offsets cancel the 4 px margin baked into each line bitmap, so each bar starts at
     * centre minus radius. radius comes from onDraw and centerX and centerY from onSizeChanged, so
     * this has to run after both.
     */
    private void drawShadows(Canvas canvas) {
        canvas.drawBitmap(verticalBitmap, centerX - halfLineWidth - 4,
                centerY - (float) radius - 4, null);
        canvas.drawBitmap(horizontalBitmap, centerX - (float) radius - 4,
                centerY - halfLineWidth - 4, null);
    }

    /**
     * Maps the eight Chinese compass-point names to degrees clockwise from north; any other
     * string, and null, maps to 0, which is north.
     */
    private float directionToAngle(String direction) {
        if ("正北".equals(direction)) return 0f;
        if ("东北".equals(direction)) return 45f;
        if ("正东".equals(direction)) return 90f;
        if ("东南".equals(direction)) return 135f;
        if ("正南".equals(direction)) return 180f;
        if ("西南".equals(direction)) return 225f;
        if ("正西".equals(direction)) return 270f;
        if ("西北".equals(direction)) return 315f;
        return 0f;
    }

    /**
     * Rounds to the nearest pixel; for example, 25 dp at density 2.625 gives 65.625 + 0.5,
     * truncated to 66. It needs context, so init assigns context first.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void init(Context context) {
        this.context = context;
        Resources res = context.getResources();

        // A 1 dp line; for example, density 3 gives 3 px, so the half width is 1.5.
        halfLineWidth = dpToPx(1) / 2.0f;
        bigSize = dpToPx(260);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(0xFFCCCCCC);

        primaryBitmap = BitmapFactory.decodeResource(res, R.drawable.cxlp_lp_cs_img);
        secondaryBitmap = BitmapFactory.decodeResource(res, R.drawable.cxlp_lp_xs_img);
        tertiaryBitmap = BitmapFactory.decodeResource(res, R.drawable.cxlp_lp_fs_img);
        smallBitmapA = BitmapFactory.decodeResource(res, R.drawable.hl_ngr_small);
        smallBitmapB = BitmapFactory.decodeResource(res, R.drawable.hl_vgr_small);

        // It must be set before the createMarker calls below, which size their bitmaps from it.
        markerSize = dpToPx(25);

        ballBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cxlp_spy_ball);
        markerBitmap2 = createMarker(secondaryBitmap, markerSize, false);
        // Marker 0 starts filled, which matches the initial highlightMode of 0.
        markerBitmap0 = createMarker(primaryBitmap, markerSize, true);
        markerBitmap1 = createMarker(tertiaryBitmap, markerSize, false);
        markerBitmap3 = createMarker(smallBitmapA, markerSize, false);
        markerBitmap4 = createMarker(smallBitmapB, markerSize, false);

        azimuth = 0;
        // onDraw reads the image again, so a drawable set later is picked up; without one no dial
        // is drawn.
        dialDrawable = getDrawable();

        paint.setColor(Color.WHITE);
        // The baked marker bitmap is markerSize + 8 wide, so this is (markerSize + 8) / 2.
        markerHalfWidth = markerBitmap0.getWidth() / 2;
    }

    /**
     * Uses scaledDensity, so the result follows the user's font scale as well as screen density.
     */
    private int spToPx(float sp) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }

    /**
     * The second direction goes to angle2 and the third to angle1. There is no invalidate here, so
     * the new angles appear on the next redraw.
     */
    public void setAngles(String direction0, String direction1, String direction2,
                          String direction3, String direction4) {
        angle0 = directionToAngle(direction0);
        angle2 = directionToAngle(direction1);
        angle1 = directionToAngle(direction2);
        angle3 = directionToAngle(direction3);
        angle4 = directionToAngle(direction4);
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
        invalidate();
    }

    /**
     * There is no invalidate, and the next onSizeChanged resets the ball to the view centre.
     */
    public void setBallCenter(int ballCenterX, int ballCenterY) {
        this.ballCenterX = ballCenterX;
        this.ballCenterY = ballCenterY;
    }

    /**
     * All five markers are rebaked, so exactly one is filled, and each call allocates five new
     * bitmaps. An unknown mode is stored but leaves the old bitmaps, and drawMarkers then draws
     * nothing.
     */
    public void setHighlightMode(int mode) {
        highlightMode = mode;
        switch (highlightMode) {
            default:
                break;
            case 0:
                markerBitmap0 = createMarker(primaryBitmap, markerSize, true);
                markerBitmap2 = createMarker(secondaryBitmap, markerSize, false);
                markerBitmap1 = createMarker(tertiaryBitmap, markerSize, false);
                markerBitmap3 = createMarker(smallBitmapA, markerSize, false);
                markerBitmap4 = createMarker(smallBitmapB, markerSize, false);
                break;
            case 1:
                markerBitmap0 = createMarker(primaryBitmap, markerSize, false);
                markerBitmap2 = createMarker(secondaryBitmap, markerSize, false);
                markerBitmap1 = createMarker(tertiaryBitmap, markerSize, true);
                markerBitmap3 = createMarker(smallBitmapA, markerSize, false);
                markerBitmap4 = createMarker(smallBitmapB, markerSize, false);
                break;
            case 2:
                markerBitmap0 = createMarker(primaryBitmap, markerSize, false);
                markerBitmap2 = createMarker(secondaryBitmap, markerSize, true);
                markerBitmap1 = createMarker(tertiaryBitmap, markerSize, false);
                markerBitmap3 = createMarker(smallBitmapA, markerSize, false);
                markerBitmap4 = createMarker(smallBitmapB, markerSize, false);
                break;
            case 3:
                markerBitmap0 = createMarker(primaryBitmap, markerSize, false);
                markerBitmap2 = createMarker(secondaryBitmap, markerSize, false);
                markerBitmap1 = createMarker(tertiaryBitmap, markerSize, false);
                markerBitmap3 = createMarker(smallBitmapA, markerSize, true);
                markerBitmap4 = createMarker(smallBitmapB, markerSize, false);
                break;
            case 4:
                markerBitmap0 = createMarker(primaryBitmap, markerSize, false);
                markerBitmap2 = createMarker(secondaryBitmap, markerSize, false);
                markerBitmap1 = createMarker(tertiaryBitmap, markerSize, false);
                markerBitmap3 = createMarker(smallBitmapA, markerSize, false);
                markerBitmap4 = createMarker(smallBitmapB, markerSize, true);
                break;
        }

        invalidate();
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    /**
     * A third of the smaller padded dimension, or 0 before the first size change.
     */
    public int getRingSize() {
        return ringSize;
    }

    public int getBallSize() {
        return ballSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The centre ignores padding, but radius uses the padded size. For example, a 300 by 400
        // view with 10 px padding gives centre (150, 200) and radius 140.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        radius = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        dialDrawable = getDrawable();
        if (dialDrawable != null) {
            dialDrawable.setBounds(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
            // save and restore confine the rotation to the dial; the ball, lines and markers are
            // drawn unrotated, and the markers apply azimuth themselves.
            canvas.save();
            canvas.rotate(azimuth, centerX, centerY);
            dialDrawable.draw(canvas);
            canvas.restore();
        }

        drawCenterX = centerX;
        // The bottom edge of the dial.
        labelY = radius + centerY;

        // Draw order sets the stacking: dial, then ball, then lines, then markers on top.
        drawBall(centerX, centerY, canvas);
        drawShadows(canvas);
        drawMarkers(canvas, radius);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int size = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());

        ringSize = (int) (size / 3.0f);
        // ballBitmap is decoded in init, which every constructor calls before any size change.
        ballSize = ballBitmap.getWidth();
        ballCenterX = w / 2;
        ballCenterY = h / 2;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // Each bar is the line width plus 8 px and the inner size plus 8 px, giving a 4 px margin
        // on every side for the shadow drawn into it.
        verticalBitmap = Bitmap.createBitmap((int) (halfLineWidth * 2 + 8),
                size + 8, Bitmap.Config.ARGB_8888);
        horizontalBitmap = Bitmap.createBitmap(size + 8,
                (int) (halfLineWidth * 2 + 8), Bitmap.Config.ARGB_8888);

        Canvas verticalCanvas = new Canvas(verticalBitmap);
        Canvas horizontalCanvas = new Canvas(horizontalBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_d03f3f));
        paint.setShadowLayer(4, 0, 2, 0xFFCCCCCC);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(getResources().getColor(R.color.color_d03f3f));
        paint2.setShadowLayer(4, 0, 2, 0xFFCCCCCC);

        verticalCanvas.drawRect(4, 4,
                verticalBitmap.getWidth() - 4, verticalBitmap.getHeight() - 4, paint);
        horizontalCanvas.drawRect(4, 4,
                horizontalBitmap.getWidth() - 4, horizontalBitmap.getHeight() - 4, paint2);

        // Angle taken up by one marker on the dial, used to separate overlapping markers
        double markerRadius = size / 2.0;
        // Uses the source icon's width, not the baked marker, over half the inner size. For
        // example, size 600 and width 60 give asin(0.2), about 11.5 degrees, so angleStep is 11. A
        // width above half the size makes asin NaN, which casts to 0, so markers are then not
        // separated.
        double angle = Math.asin(primaryBitmap.getWidth() / markerRadius);
        angleStep = (int) Math.toDegrees(angle);
    }

    /**
     * Each constructor calls init, so the bitmaps and paints exist before the first layout.
     */
    public CompassView(Context context) {
        super(context);
        init(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
