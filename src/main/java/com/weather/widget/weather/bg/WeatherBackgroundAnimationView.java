/*
 * Draws a layered, animated weather background: a gradient sky, drifting clouds, a swaying sun or
 * moon, and falling rain or snow. WeatherStyles builds each look as a LayerGroup of six depth
 * slots. LayerGroup holds LayerSlots, and each LayerSlot holds concrete layers. On each frame
 * onDraw paints the outgoing group and then the incoming one, shifting every slot by the tilt
 * offset times that slot's depth factor, and requests another frame while animation is enabled. A
 * style change fades the new group in through a ValueAnimator whose value reaches every layer
 * through setProgress, where it becomes paint alpha. In blur mode the style is rendered once into
 * a bitmap, blurred, and drawn as a still image instead.
 */
package com.weather.widget.weather.bg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import app.resources.drawable.DrawableIds;

import com.weather.widget.weather.CanvasUtils;

import common.core.kit.BitmapUtils;
import common.core.kit.TiltSensor;
import common.core.kit.Timings;
import common.core.kit.Tween;
import common.ui.anim.math.Interpolators;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.ui.DensityUtils;

/**
 * 天气背景动画 View
 *
 */
public class WeatherBackgroundAnimationView extends View
        implements TiltSensor.TiltListener {

    /**
     * Only onTilt changes tiltX, adding each accepted delta and clamping the total to ±maxTilt.
     * onDraw reads both tilt fields and scales them by tiltScale.
     */
    private double tiltX;
    private double tiltY;
    /**
     * About π/2, the limit for the accumulated tiltX in onTilt.
     */
    private final double maxTilt = 1.570796;
    /**
     * Pixel offsets computed at the start of each non-blur onDraw: index 0 is horizontal and index
     * 1 is vertical. The same array is reused on every frame.
     */
    private final float[] tiltOffsets = new float[2];

    /**
     * Converts accumulated tilt into pixels at 100dp per unit. At density 3 that is 300px, so
     * tiltX 0.5 gives a 150px group offset, and slot 1 (depth 0.35) moves 52.5px.
     * CloudLayer.initBounds also reads this value to widen its wrap range.
     */
    private static final double tiltScale = DensityUtils.dp2px(100.0f);

    /**
     * When false, both setWeatherStyle overloads ignore a request whose style id equals the
     * current group's id. When true, the same id builds a new random layout.
     */
    private boolean sameChangeEnabled = false;
    /**
     * Chooses the onDraw branch. When true, only the cached blurred bitmap is drawn and no further
     * frames are requested.
     */
    private boolean blurEnabled = false;
    /**
     * Drawn last, so it sits on top. During a fade it is the incoming group, with its progress
     * running from 0.15 to 1.
     */
    private LayerGroup currentStyle;
    /**
     * Non-null only while a fade runs. animateStyleChange sets it, and the animator's end
     * callback, a direct swap or the default-style path clears it.
     */
    private LayerGroup previousStyle;
    /**
     * Created on the first fade and reused afterwards. Its two listeners are registered once and
     * read the fields at run time, so they always act on the styles current at that moment.
     */
    private ValueAnimator styleAnimator;
    private Paint paint;

    /**
     * Blurred rendering of one style, made by setBlurBitmap. onDraw scales it from srcRect to
     * dstRect, and recycleBlurBitmap frees it and nulls all three fields.
     */
    private Bitmap blurBitmap = null;
    private Rect srcRect;
    private Rect dstRect;

    /**
     * Each create call on this factory returns a new group with freshly drawn random positions,
     * speeds and icons. No group is shared between calls.
     */
    private final WeatherStyles styleFactory = new WeatherStyles();

    /**
     * Each constructor installs the default style at once. At that point blurEnabled is false and
     * currentStyle is null, so the group is set directly without a fade and the view has something
     * to draw before any external setWeatherStyle.
     */
    public WeatherBackgroundAnimationView(Context context) {
        super(context);
        initDefaultStyle();
    }

    public WeatherBackgroundAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaultStyle();
    }

    public WeatherBackgroundAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultStyle();
    }

    /**
     * Returns the single shared Paint reset to defaults, so settings from an earlier use cannot
     * carry over. Only the blurred bitmap draw uses it.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        } else {
            paint.reset();
        }
        return paint;
    }

    /**
     * The blur branch paints the cached bitmap and stops; nothing there requests another frame, so
     * the image stays still. Otherwise the order matters: offsets are pushed into each group
     * before it draws, and the previous group is painted first so the fading-in current group
     * covers it. Layers advance their own motion on each draw (for example CloudLayer.nextX), so
     * the postInvalidateOnAnimation at the end is what keeps the scene moving.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurEnabled) {
            if (blurBitmap != null) {
                canvas.drawBitmap(blurBitmap, srcRect, dstRect, getPaint());
            }
        } else {
            // Example: tiltX 1.0 and tiltScale 300px give tiltOffsets[0] = 300. LayerGroup.draw
            // then multiplies this by each slot's depth factor.
            tiltOffsets[0] = (float) (tiltX * tiltScale);
            tiltOffsets[1] = (float) (tiltY * tiltScale);
            if (previousStyle != null) {
                if (previousStyle instanceof LayerGroup) {
                    previousStyle.setOffset(tiltOffsets[0], tiltOffsets[1]);
                }
                previousStyle.draw(this, canvas);
            }

            if (currentStyle != null) {
                if (currentStyle instanceof LayerGroup) {
                    currentStyle.setOffset(tiltOffsets[0], tiltOffsets[1]);
                }
                currentStyle.draw(this, canvas);
            }

            // Another frame is requested only when a group exists and animationEnabled is true.
            // Detaching or blur mode clears that flag, which lets the frame loop end after its
            // current frame.
            if (previousStyle != null || currentStyle != null) {
                if (animationEnabled) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }
    }

    /**
     * Renders the group once into a new ARGB_8888 bitmap the size of the view and passes it on for
     * blurring; the unblurred source is then recycled. It runs from a post in setWeatherStyle and
     * needs a non-zero width and height, because Bitmap.createBitmap rejects zero sizes. No
     * setOffset call is made here, so a newly built group draws with zero tilt shift.
     */
    private void cacheStyle(LayerGroup styleToCache) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        styleToCache.draw(this, canvas);
        setBlurBitmap(bitmap, getWidth(), getHeight(), true);
    }

    /**
     * Gates both the frame loop in onDraw and the registration with TiltSensor. It changes only
     * through setAnimationEnable.
     */
    private boolean animationEnabled = false;

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * Leaves things unchanged if the requested value matches the current flag. Otherwise it forces
     * false while blur is on, registers or unregisters this view as a tilt listener, stores the
     * flag and requests a redraw. Example: with blur on, a request for true while the flag is
     * false turns into a removeListener call, and the flag stays false.
     */
    public void setAnimationEnable(boolean enable) {
        if (animationEnabled == enable) {
            return;
        }
        if (blurEnabled) {
            enable = false;
        }
        if (enable) {
            TiltSensor.getInstance().addListener(this);
        } else {
            TiltSensor.getInstance().removeListener(this);
        }
        animationEnabled = enable;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Tilt listening and the frame loop follow the window lifecycle: attaching starts both,
     * provided blur is off.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimationEnable(true);
    }

    /**
     * Detaching drops the tilt listener and stops requesting frames, so a detached view stops
     * driving animation through onDraw.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAnimationEnable(false);
    }

    /**
     * Deltas within ±0.01 are ignored, so small jitter never adds up; angle is not used. Example:
     * tiltX 1.56 plus delta 0.05 gives 1.61, which the clamp cuts back to 1.570796.
     */
    @Override
    public void onTilt(double angle, double delta) {
        if (delta < -0.01 || delta > 0.01) {
            tiltX += delta;
            tiltX = MathUtils.clamp(tiltX, -maxTilt, maxTilt);
        }
    }

    /**
     * Public, so it can be called later as well. Those later calls go through the same-id check in
     * setWeatherStyle like any other request.
     */
    public void initDefaultStyle() {
        setWeatherStyle(styleFactory.createDefault());
    }

    public void setBlurEnable(boolean blur) {
        // Turning blur on creates no bitmap by itself; the next setWeatherStyle produces one.
        // Turning it off frees the cached bitmap and, while attached, turns animation back on.
        blurEnabled = blur;
        if (!blurEnabled) {
            recycleBlurBitmap();
            setAnimationEnable(isAttachedToWindow());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Enabling this makes a repeat of the current id rebuild the group. Outside blur mode, that
     * plays a fade between two random layouts of the same style.
     */
    public void setSameChangeEnable(boolean changeToSameWeather) {
        sameChangeEnabled = changeToSameWeather;
    }

    /**
     * The id check compares only against currentStyle. Blur mode never updates currentStyle, so
     * the check then compares against the last style shown before blur was turned on. In blur
     * mode, a null group leaves the view blank, because blurBitmap stays null. Outside blur mode,
     * an empty or default current style is replaced without a fade. Any other style fades only
     * while animation is enabled; otherwise the new group simply replaces it.
     */
    public void setWeatherStyle(LayerGroup layerGroup) {
        if (!sameChangeEnabled) {
            if (currentStyle != null && layerGroup != null
                    && currentStyle.getStyleId() == layerGroup.getStyleId()) {
                return;
            }
        }

        if (blurEnabled) {
            recycleBlurBitmap();
            if (layerGroup == null) {
                return;
            }
            // Posted rather than drawn here, so the bitmap is built on a later pass of the UI
            // thread. The lambda captures this particular group, so a newer request cannot change
            // which style it renders.
            post(() -> cacheStyle(layerGroup));
        } else {
            if (currentStyle == null || currentStyle.getStyleId() == WeatherStyles.STYLE_DEFAULT) {
                this.currentStyle = layerGroup;
                previousStyle = null;
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                if (isAnimationEnabled()) {
                    animateStyleChange(layerGroup);
                } else {
                    this.currentStyle = layerGroup;
                    previousStyle = null;
                }
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * Nulls the rects along with the bitmap. onDraw checks only blurBitmap, so all three must be
     * cleared together.
     */
    private void recycleBlurBitmap() {
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        srcRect = null;
        dstRect = null;
    }

    /**
     * srcRect uses whatever size BitmapUtils.blur returns, and dstRect uses the view size.
     * drawBitmap therefore scales the blurred image to fill the view even if its size differs from
     * the source. The width and height arguments are captured when cacheStyle runs, so a later
     * resize is not reflected until the next style request.
     */
    private void setBlurBitmap(Bitmap bitmap, int width, int height, boolean recycleSrc) {
        blurBitmap = BitmapUtils.blur(getContext(), bitmap);
        srcRect = new Rect(0, 0, blurBitmap.getWidth(), blurBitmap.getHeight());
        dstRect = new Rect(0, 0, width, height);
        if (recycleSrc) {
            bitmap.recycle();
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The incoming group fades from progress 0.15 to 1 over 382 ms, while the outgoing group is
     * held at 1 underneath it. The first update jumps straight to 0.15, which is alpha 38. The
     * outgoing group keeps whatever progress it had and is then pinned at 1.0, so an interrupted
     * fade still shows a fully opaque backdrop.
     */
    private void animateStyleChange(LayerGroup layerGroup) {
        if (styleAnimator == null) {
            styleAnimator = ValueAnimator.ofFloat(0.15f, 1.0f);
            styleAnimator.setDuration(382);
            styleAnimator.setRepeatCount(0);
            styleAnimator.setRepeatMode(ValueAnimator.RESTART);
            styleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    currentStyle.setProgress(1.0f);
                    previousStyle = null;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            styleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (currentStyle != null) {
                        currentStyle.setProgress(value);
                    }
                }
            });
        }

        previousStyle = currentStyle;
        currentStyle = layerGroup;
        // Progress is set to 0 before start(), so the incoming group is invisible until the first
        // update raises it to 0.15.
        currentStyle.setProgress(0.0f);
        previousStyle.setProgress(1.0f);
        styleAnimator.start();
    }

    /**
     * Skips a repeated id before building anything, so no bitmaps are fetched and no random layout
     * is made for a request that would be ignored. Ids outside the listed constants fall to the
     * default branch and change nothing.
     */
    public void setWeatherStyle(int weatherStyle) {
        if (!sameChangeEnabled) {
            if ((currentStyle != null) && (currentStyle.getStyleId() == weatherStyle)) {
                return;
            }
        }

        switch (weatherStyle) {
            case WeatherStyles.STYLE_DEFAULT:
                setWeatherStyle(styleFactory.createDefault());
                break;
            case WeatherStyles.STYLE_CLOUDY:
                setWeatherStyle(styleFactory.createCloudy());
                break;
            case WeatherStyles.STYLE_NIGHT_CLEAR:
                setWeatherStyle(styleFactory.createNightClear());
                break;
            case WeatherStyles.STYLE_SUNNY:
                setWeatherStyle(styleFactory.createSunny());
                break;
            case WeatherStyles.STYLE_MOON:
                setWeatherStyle(styleFactory.createMoon());
                break;
            case WeatherStyles.STYLE_FOG:
                setWeatherStyle(styleFactory.createFog());
                break;
            case WeatherStyles.STYLE_RAIN:
                setWeatherStyle(styleFactory.createRain());
                break;
            case WeatherStyles.STYLE_DRIZZLE:
                setWeatherStyle(styleFactory.createDrizzle());
                break;
            case WeatherStyles.STYLE_SNOW:
                setWeatherStyle(styleFactory.createSnow());
                break;
            case WeatherStyles.STYLE_OVERCAST:
                setWeatherStyle(styleFactory.createOvercast());
                break;
            case WeatherStyles.STYLE_STORM:
                setWeatherStyle(styleFactory.createStorm());
                break;
            default:
                break;
        }
    }

    /**
     * Every SnowLayer, RainLayer and SunLayer takes its Tween from this method.
     */
    private static final Tween newTween() {
        return new Tween();
    }

    /**
     * 生成一个在两个浮点数之间的随机浮点数值
     */
    public static final float randomFloat(float min, float max) {
        // Returns min when the bounds are equal. Otherwise it is uniform over [lower, upper)
        // whichever order the bounds come in, and the clamp only guards float rounding. Example:
        // randomFloat(-0.1f, -4.0f) takes the reversed branch: Math.random() × 3.9 + (−4.0) lies
        // in [−4.0, −0.1).
        if (min == max) {
            return max;
        } else if (max > min) {
            return MathUtils.clamp((float) (Math.random() * (max - min)) + min, min, max);
        } else {
            return MathUtils.clamp((float) (Math.random() * (min - max)) + max, max, min);
        }
    }

    /**
     * 生成一个在两个整数之间的随机整数值
     */
    public static final int randomInt(int min, int max) {
        // Truncation of a non-negative product keeps the result in [lower, upper − 1], because
        // Math.random() is below 1. Example: randomInt(-208, 208) computes (int)(r × 416) − 208,
        // which lies in −208..207. randomInt(0, length) therefore always gives a valid array
        // index.
        if (min == max) {
            return max;
        } else if (max > min) {
            return MathUtils.clamp((int) (Math.random() * (max - min)) + min, min, max);
        } else {
            return MathUtils.clamp((int) (Math.random() * (min - max)) + max, max, min);
        }
    }

    /**
     * Style ids are the eleven consecutive values from 2560 to 2570. Each create method puts a
     * GradientLayer in slot 0, with the top and bottom colours given as ARGB ints, and fills the
     * other slots with randomly placed layers. A fresh group is returned on every call.
     */
    public static final class WeatherStyles {
        public static final int STYLE_DEFAULT = 2560;
        public static final int STYLE_CLOUDY = 2561;
        public static final int STYLE_NIGHT_CLEAR = 2562;
        public static final int STYLE_SUNNY = 2563;
        public static final int STYLE_MOON = 2564;
        public static final int STYLE_FOG = 2565;
        public static final int STYLE_RAIN = 2566;
        public static final int STYLE_DRIZZLE = 2567;
        public static final int STYLE_SNOW = 2568;
        public static final int STYLE_OVERCAST = 2569;
        public static final int STYLE_STORM = 2570;

        /**
         * Eight white cloud drawables. Slot 2–5 clouds pick from this list through
         * pickDistinctIcons, as does createRandomCloud.
         */
        private static final int[] CLOUD_WHITE_ICONS = new int[]{
                DrawableIds.ic_anm_cloud_w_1,
                DrawableIds.ic_anm_cloud_w_2,
                DrawableIds.ic_anm_cloud_w_3,
                DrawableIds.ic_anm_cloud_w_4,
                DrawableIds.ic_anm_cloud_w_6,
                DrawableIds.ic_anm_cloud_w_7,
                DrawableIds.ic_anm_cloud_w_8,
                DrawableIds.ic_anm_cloud_w_9
        };

        /**
         * Eight blue cloud drawables, used by buildDarkCloudLayers for slots 2–4 and by
         * createDrizzle for its front clouds.
         */
        private static final int[] CLOUD_BLUE_ICONS = new int[]{
                DrawableIds.ic_anm_cloud_b_1,
                DrawableIds.ic_anm_cloud_b_2,
                DrawableIds.ic_anm_cloud_b_3,
                DrawableIds.ic_anm_cloud_b_4,
                DrawableIds.ic_anm_cloud_b_6,
                DrawableIds.ic_anm_cloud_b_7,
                DrawableIds.ic_anm_cloud_b_8,
                DrawableIds.ic_anm_cloud_b_9
        };

        /**
         * Same eight white drawables. buildCloudLayers picks its three slot-1 clouds from here.
         */
        private static final int[] CLOUD_WHITE_IDS = new int[]{
                DrawableIds.ic_anm_cloud_w_1,
                DrawableIds.ic_anm_cloud_w_2,
                DrawableIds.ic_anm_cloud_w_3,
                DrawableIds.ic_anm_cloud_w_4,
                DrawableIds.ic_anm_cloud_w_6,
                DrawableIds.ic_anm_cloud_w_7,
                DrawableIds.ic_anm_cloud_w_8,
                DrawableIds.ic_anm_cloud_w_9
        };

        /**
         * Same eight blue drawables. buildDarkCloudLayers picks its three slot-1 clouds from here.
         */
        private static final int[] CLOUD_BLUE_IDS = new int[]{
                DrawableIds.ic_anm_cloud_b_1,
                DrawableIds.ic_anm_cloud_b_2,
                DrawableIds.ic_anm_cloud_b_3,
                DrawableIds.ic_anm_cloud_b_4,
                DrawableIds.ic_anm_cloud_b_6,
                DrawableIds.ic_anm_cloud_b_7,
                DrawableIds.ic_anm_cloud_b_8,
                DrawableIds.ic_anm_cloud_b_9
        };

        /**
         * Turns drawable ids into the Bitmaps that CloudLayer and SunLayer draw.
         */
        private final Timings.Timing styleSettings = Timings.getInstance();

        /**
         * The X helpers return start fractions for CloudLayer, where 0..1 places the cloud along
         * its wrap range. Each call draws a new value, so two layers built with the same helper
         * still differ.
         */
        public static Float cloudLeftX() {
            return randomFloat(0.2f, 0.4f);
        }

        public static Float cloudRightX() {
            return randomFloat(0.7f, 0.9f);
        }

        /**
         * The Y helpers give the cloud's vertical centre as a fraction of screen height. Example:
         * 0.1 on a 2000px screen puts the centre at 200px.
         */
        public static Float cloudLayer2Y() {
            return randomFloat(0.07f, 0.19f);
        }

        public static Float cloudLayer3Y() {
            return randomFloat(0.16f, 0.31f);
        }

        public static Float cloudLayer4Y() {
            return randomFloat(0.21f, 0.33f);
        }

        /**
         * Used as the cloud's maxAlpha, which CloudLayer multiplies by 255. An upper value of 0.15
         * caps that cloud at alpha 38.
         */
        public static Float cloudLayer2Alpha() {
            return Interpolators.weightedRandom(0.0f, 0.15f, 0.6f);
        }

        public static Float darkCloudLayer1Alpha() {
            return randomFloat(0.1f, 0.15f);
        }

        /**
         * Scale multiplies the bitmap's width and height, so slot-1 dark clouds are drawn at 6 to
         * 9 times the source size.
         */
        public static Float darkCloudLayer1Scale() {
            return randomFloat(6.0f, 9.0f);
        }

        public static Float darkCloudLayer1Y() {
            return Interpolators.weightedRandom(-0.05f, 0.05f, 0.72f);
        }

        /**
         * Speed is the number of pixels added to the cloud's x on every draw, and negative values
         * move it left. This range drifts 0.15 to 0.3 px per frame.
         */
        public static Float darkCloudSpeed() {
            return randomFloat(-0.3f, -0.15f);
        }

        public static Float darkCloudLeftX() {
            return randomFloat(0.2f, 0.4f);
        }

        public static Float darkCloudRightX() {
            return randomFloat(0.7f, 0.9f);
        }

        public static Float darkCloudLayer2Y() {
            return randomFloat(0.07f, 0.19f);
        }

        public static Float darkCloudLayer3Y() {
            return randomFloat(0.16f, 0.31f);
        }

        public static Float darkCloudLayer4Y() {
            return randomFloat(0.21f, 0.33f);
        }

        public static Float darkCloudLayer2Alpha() {
            return Interpolators.weightedRandom(0.0f, 0.15f, 0.7f);
        }

        public static Float darkCloudLayer3Alpha() {
            return Interpolators.weightedRandom(0.0f, 0.2f, 0.7f);
        }

        public static Float darkCloudLayer4Alpha() {
            return Interpolators.weightedRandom(0.0f, 0.2f, 0.75f);
        }

        public static Float darkCloudLayer2Scale() {
            return Interpolators.weightedRandom(0.0f, 1.5f, 2.0f);
        }

        public static Float darkCloudLayer3Scale() {
            return Interpolators.weightedRandom(0.0f, 1.5f, 1.5f);
        }

        public static Float darkCloudLayer4Scale() {
            return Interpolators.weightedRandom(0.0f, 1.0f, 1.0f);
        }

        public static Float overcastCloudAlpha() {
            return randomFloat(0.1f, 0.18f);
        }

        public static Float overcastCloudScale() {
            return randomFloat(8.0f, 11.0f);
        }

        public static Float overcastCloudY() {
            return Interpolators.weightedRandom(-0.05f, 0.05f, 0.4f);
        }

        public static Float rainCloudAlpha() {
            return randomFloat(0.1f, 0.18f);
        }

        public static Float rainCloudScale() {
            return randomFloat(8.0f, 11.0f);
        }

        public static Float rainCloudY() {
            return Interpolators.weightedRandom(-0.05f, 0.05f, 0.4f);
        }

        public static Float stormCloudAlpha() {
            return randomFloat(0.1f, 0.18f);
        }

        /**
         * randomInt(0, length) yields 0..length − 1, so any of the entries can be chosen.
         */
        private static final int pickRandomIcon(int[] idIcons) {
            return idIcons[WeatherBackgroundAnimationView.randomInt(0, idIcons.length)];
        }

        public static Float stormCloudScale() {
            return randomFloat(8.0f, 11.0f);
        }

        /**
         * Draws until `count` different ids are collected, so count must not exceed the number of
         * distinct entries, or the loop never ends. Every list here holds eight distinct ids, and
         * the largest request is six. The array follows HashSet iteration order, not the order of
         * the draws.
         */
        private static final Integer[] pickDistinctIcons(int[] idIcons, int count) {
            final HashSet<Integer> picked = new HashSet<>();
            do {
                picked.add(pickRandomIcon(idIcons));
            } while (picked.size() < count);
            Integer[] uniqueIcons = new Integer[picked.size()];
            picked.toArray(uniqueIcons);
            return uniqueIcons;
        }

        public static Float stormCloudY() {
            return Interpolators.weightedRandom(-0.05f, 0.05f, 0.4f);
        }

        public static Float drizzleCloudSpeed() {
            return randomFloat(-0.3f, -0.15f);
        }

        // 白色云层：槽位 1 为远景云，2~4 为逐渐靠近的云
        private final LayerGroup buildCloudLayers() {
            final LayerGroup layer = new LayerGroup();
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_WHITE_IDS, 3);
            float cloudYOrigin = randomFloat(0.0f, 0.4f);
            float xSpeed = randomFloat(-0.35f, -0.25f);
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]),
                    -0.12f, cloudYOrigin, cloudLayer1Y(), cloudLayer1Alpha(), cloudLayer1Scale()));
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]),
                    xSpeed, cloudYOrigin, cloudLayer1Y(), cloudLayer1Alpha(), cloudLayer1Scale()));
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]),
                    -0.12f, 0.5f + cloudYOrigin, cloudLayer1Y(), cloudLayer1Alpha(), cloudLayer1Scale()));

            uniqueIcons = pickDistinctIcons(CLOUD_WHITE_ICONS, 6);
            xSpeed = cloudSpeed();
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]),
                    xSpeed, 0.0f, cloudLayer2Y(), cloudLayer2Alpha(), cloudLayer2Scale()));
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]),
                    xSpeed, 0.5f, cloudLayer2Y(), cloudLayer2Alpha(), cloudLayer2Scale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]),
                    cloudSpeed(), cloudLeftX(), cloudLayer3Y(), cloudLayer3Alpha(), cloudLayer3Scale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]),
                    cloudSpeed(), cloudRightX(), cloudLayer3Y(), cloudLayer3Alpha(), cloudLayer3Scale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[4]),
                    cloudSpeed(), cloudRightX(), cloudLayer4Y(), cloudLayer4Alpha(), cloudLayer4Scale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[5]),
                    cloudSpeed(), cloudLeftX(), cloudLayer4Y(), cloudLayer4Alpha(), cloudLayer4Scale()));
            return layer;
        }

        public static Float drizzleCloudLeftX() {
            return randomFloat(0.2f, 0.4f);
        }

        // 深色云层，布局与 buildCloudLayers 相同
        private final LayerGroup buildDarkCloudLayers() {
            final LayerGroup layer = new LayerGroup();
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_BLUE_IDS, 3);
            float cloudYOrigin = randomFloat(0.0f, 0.4f);
            float xSpeed = randomFloat(-0.35f, -0.25f);
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]),
                    -0.12f, cloudYOrigin, darkCloudLayer1Y(), darkCloudLayer1Alpha(), darkCloudLayer1Scale()));
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]),
                    xSpeed, cloudYOrigin, darkCloudLayer1Y(), darkCloudLayer1Alpha(), darkCloudLayer1Scale()));
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]),
                    -0.12f, 0.5f + cloudYOrigin, darkCloudLayer1Y(), darkCloudLayer1Alpha(), darkCloudLayer1Scale()));

            uniqueIcons = pickDistinctIcons(CLOUD_BLUE_ICONS, 6);
            xSpeed = darkCloudSpeed();
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]),
                    xSpeed, 0.0f, darkCloudLayer2Y(), darkCloudLayer2Alpha(), darkCloudLayer2Scale()));
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]),
                    xSpeed, 0.5f, darkCloudLayer2Y(), darkCloudLayer2Alpha(), darkCloudLayer2Scale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]),
                    darkCloudSpeed(), darkCloudLeftX(), darkCloudLayer3Y(), darkCloudLayer3Alpha(), darkCloudLayer3Scale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]),
                    darkCloudSpeed(), darkCloudRightX(), darkCloudLayer3Y(), darkCloudLayer3Alpha(), darkCloudLayer3Scale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[4]),
                    darkCloudSpeed(), darkCloudRightX(), darkCloudLayer4Y(), darkCloudLayer4Alpha(), darkCloudLayer4Scale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[5]),
                    darkCloudSpeed(), darkCloudLeftX(), darkCloudLayer4Y(), darkCloudLayer4Alpha(), darkCloudLayer4Scale()));
            return layer;
        }

        public static Float drizzleCloudRightX() {
            return randomFloat(0.7f, 0.9f);
        }

        public static Float drizzleCloudY() {
            return randomFloat(0.05f, 0.1f);
        }

        public static Float drizzleCloudAlpha() {
            return Interpolators.weightedRandom(0.0f, 0.2f, 0.8f);
        }

        public static Float drizzleCloudScale() {
            return randomFloat(2.0f, 3.5f);
        }

        public static Float snowCloudSpeed() {
            return randomFloat(-0.3f, -0.15f);
        }

        public static Float snowCloudLeftX() {
            return randomFloat(0.2f, 0.4f);
        }

        /**
         * The icon index runs only to length − 2, because randomInt(0, length − 1) tops out at
         * length − 2. The speed comes from the reversed range, giving [−4.0, −0.1) px per frame.
         * Start fraction lies in [−0.8, 0), y in [0.1, 0.5), alpha cap in [0.2, 0.8) and scale in
         * [1, 3).
         */
        private final CloudLayer createRandomCloud() {
            int[] icons = CLOUD_WHITE_ICONS;
            int icon = icons[WeatherBackgroundAnimationView.randomInt(0, icons.length - 1)];
            return new CloudLayer(styleSettings.getBitmap(icon), randomFloat(-0.1f, -4.0f),
                    randomFloat(-0.8f, 0.0f), randomFloat(0.1f, 0.5f),
                    randomFloat(0.2f, 0.8f), randomFloat(1.0f, 3.0f));
        }

        public static Float snowCloudRightX() {
            return randomFloat(0.7f, 0.9f);
        }

        public static Float snowCloudY() {
            return randomFloat(0.08f, 0.12f);
        }

        public static Float snowCloudAlpha() {
            return Interpolators.weightedRandom(0.0f, 0.1f, 0.3f);
        }

        public static Float snowCloudScale() {
            return randomFloat(2.0f, 3.5f);
        }

        public static Float snowVariantCloudSpeed() {
            return randomFloat(-0.3f, -0.15f);
        }

        public static Float cloudLayer1Alpha() {
            return randomFloat(0.15f, 0.28f);
        }

        public static Float snowVariantCloudLeftX() {
            return randomFloat(0.2f, 0.4f);
        }

        public static Float cloudLayer1Scale() {
            return randomFloat(6.0f, 9.0f);
        }

        public static Float snowVariantCloudRightX() {
            return randomFloat(0.7f, 0.9f);
        }

        public static Float cloudLayer3Alpha() {
            return Interpolators.weightedRandom(0.0f, 0.2f, 0.7f);
        }

        public static Float snowVariantCloudY() {
            return randomFloat(0.05f, 0.1f);
        }

        public static Float cloudLayer4Alpha() {
            return Interpolators.weightedRandom(0.0f, 0.2f, 0.75f);
        }

        public static Float snowVariantCloudAlpha() {
            return Interpolators.weightedRandom(0.0f, 0.2f, 0.8f);
        }

        public static Float cloudLayer2Scale() {
            return Interpolators.weightedRandom(0.0f, 1.5f, 2.0f);
        }

        public static Float snowVariantCloudScale() {
            return randomFloat(2.0f, 3.5f);
        }

        public static Float cloudLayer3Scale() {
            return Interpolators.weightedRandom(0.0f, 1.5f, 1.5f);
        }

        public static Float cloudLayer4Scale() {
            return Interpolators.weightedRandom(0.0f, 1.0f, 1.0f);
        }

        public static Float cloudLayer1Y() {
            return Interpolators.weightedRandom(-0.05f, 0.05f, 0.72f);
        }

        public static Float cloudSpeed() {
            return randomFloat(-0.3f, -0.15f);
        }

        /**
         * Same layout and gradient as createDefault; only the style id differs. That id decides
         * whether setWeatherStyle fades or swaps directly.
         */
        public final LayerGroup createCloudy() {
            LayerGroup layer = buildCloudLayers().setStyleId(STYLE_CLOUDY);
            layer.addLayer(0, new GradientLayer(-15698742, -11426842));
            return layer;
        }

        public final LayerGroup createNightClear() {
            LayerGroup layer = buildDarkCloudLayers().setStyleId(STYLE_NIGHT_CLEAR);
            layer.addLayer(0, new GradientLayer(-16768968, -13610890));
            return layer;
        }

        /**
         * The default id makes the next setWeatherStyle replace this group without a fade.
         */
        public final LayerGroup createDefault() {
            LayerGroup layer = buildCloudLayers().setStyleId(STYLE_DEFAULT);
            layer.addLayer(0, new GradientLayer(-15698742, -11426842));
            return layer;
        }

        public final LayerGroup createSunny() {
            LayerGroup layer = buildCloudLayers().setStyleId(STYLE_SUNNY);
            layer.addLayer(0, new GradientLayer(-14446096, -12474117));
            // The sun is added to slot 1 after that slot's three clouds. LayerSlot draws in
            // insertion order, so the sun covers the far clouds but sits behind slots 2–5.
            layer.addLayer(1, new SunLayer(styleSettings.getBitmap(DrawableIds.ic_anm_sun), 0.26f, 0.15f, 4.0f));
            return layer;
        }

        public final LayerGroup createMoon() {
            LayerGroup layer = buildDarkCloudLayers().setStyleId(STYLE_MOON);
            layer.addLayer(0, new GradientLayer(-16768968, -13610890));
            // setMaxAlpha(0.85f) caps the moon at alpha 216 (0.85 × 255 = 216.75, truncated).
            layer.addLayer(1, new SunLayer(styleSettings.getBitmap(DrawableIds.ic_anm_moon), 0.76f, 0.15f, 1.2f).setMaxAlpha(0.85f));
            return layer;
        }

        /**
         * Built without the shared cloud builder: one large cloud in each of slots 1–5, at 8 to 11
         * times the bitmap size. The reversed bounds give speed in [−0.25, −0.12). The slot-2
         * cloud moves at the faster speed, and slots 3–5 start half a range after startX.
         */
        public final LayerGroup createOvercast() {
            LayerGroup layer = new LayerGroup().setStyleId(STYLE_OVERCAST);
            layer.addLayer(0, new GradientLayer(-1784434, -3366310));
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_WHITE_ICONS, 5);
            float startX = randomFloat(0.0f, 0.4f);
            float secondX = 0.5f + startX;
            float speed = randomFloat(-0.12f, -0.25f);
            float fastSpeed = randomFloat(-0.35f, -0.25f);
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]), speed, startX, overcastCloudY(), overcastCloudAlpha(), overcastCloudScale()));
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]), fastSpeed, startX, overcastCloudY(), overcastCloudAlpha(), overcastCloudScale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]), speed, secondX, overcastCloudY(), overcastCloudAlpha(), overcastCloudScale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]), speed, secondX, overcastCloudY(), overcastCloudAlpha(), overcastCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[4]), speed, secondX, overcastCloudY(), overcastCloudAlpha(), overcastCloudScale()));
            return layer;
        }

        public final LayerGroup createRain() {
            LayerGroup layer = new LayerGroup().setStyleId(STYLE_RAIN);
            // Both gradient colours are the same, so the sky is one flat colour. This style adds
            // clouds only and no RainLayer.
            layer.addLayer(0, new GradientLayer(-9930106, -9930106));
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_WHITE_ICONS, 5);
            float startX = randomFloat(0.0f, 0.4f);
            float secondX = 0.5f + startX;
            float speed = randomFloat(-0.12f, -0.25f);
            float fastSpeed = randomFloat(-0.35f, -0.25f);
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]), speed, startX, rainCloudY(), rainCloudAlpha(), rainCloudScale()));
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]), fastSpeed, startX, rainCloudY(), rainCloudAlpha(), rainCloudScale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]), speed, secondX, rainCloudY(), rainCloudAlpha(), rainCloudScale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]), speed, secondX, rainCloudY(), rainCloudAlpha(), rainCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[4]), speed, secondX, rainCloudY(), rainCloudAlpha(), rainCloudScale()));
            return layer;
        }

        /**
         * Same construction as createRain, with the storm helpers and a two-colour gradient.
         */
        public final LayerGroup createStorm() {
            LayerGroup layer = new LayerGroup().setStyleId(STYLE_STORM);
            layer.addLayer(0, new GradientLayer(-8945280, -6711667));
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_WHITE_ICONS, 5);
            float startX = randomFloat(0.0f, 0.4f);
            float secondX = 0.5f + startX;
            float speed = randomFloat(-0.12f, -0.25f);
            float fastSpeed = randomFloat(-0.35f, -0.25f);
            layer.addLayer(1, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]), speed, startX, stormCloudY(), stormCloudAlpha(), stormCloudScale()));
            layer.addLayer(2, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]), fastSpeed, startX, stormCloudY(), stormCloudAlpha(), stormCloudScale()));
            layer.addLayer(3, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]), speed, secondX, stormCloudY(), stormCloudAlpha(), stormCloudScale()));
            layer.addLayer(4, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]), speed, secondX, stormCloudY(), stormCloudAlpha(), stormCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[4]), speed, secondX, stormCloudY(), stormCloudAlpha(), stormCloudScale()));
            return layer;
        }

        /**
         * Same cloud layout as createCloudy under a different gradient.
         */
        public final LayerGroup createFog() {
            LayerGroup layer = buildCloudLayers().setStyleId(STYLE_FOG);
            layer.addLayer(0, new GradientLayer(-6047542, -6903616));
            return layer;
        }

        /**
         * Rain layers go into slots 2–4 after the dark clouds, so the drops are drawn over those
         * clouds: 20 + 38 + 8 = 66 drops in all. Slot 5 then gets four blue clouds, two sharing a
         * speed and starting 0.5 apart, drawn in front of everything.
         */
        public final LayerGroup createDrizzle() {
            LayerGroup layer = buildDarkCloudLayers().setStyleId(STYLE_DRIZZLE);
            layer.addLayer(0, new GradientLayer(-16777216, -7697782));
            layer.addLayer(2, new RainLayer(20));
            layer.addLayer(3, new RainLayer(38));
            layer.addLayer(4, new RainLayer(8));
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_BLUE_ICONS, 4);
            float xSpeed = drizzleCloudSpeed();
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]), xSpeed, 0.0f, drizzleCloudY(), drizzleCloudAlpha(), drizzleCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]), xSpeed, 0.5f, drizzleCloudY(), drizzleCloudAlpha(), drizzleCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]), drizzleCloudSpeed(), drizzleCloudLeftX(), drizzleCloudY(), drizzleCloudAlpha(), drizzleCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]), drizzleCloudSpeed(), drizzleCloudRightX(), drizzleCloudY(), drizzleCloudAlpha(), drizzleCloudScale()));
            return layer;
        }

        /**
         * Same plan as createDrizzle, but with white clouds and SnowLayer instead of RainLayer.
         */
        public final LayerGroup createSnow() {
            LayerGroup layer = buildCloudLayers().setStyleId(STYLE_SNOW);
            layer.addLayer(0, new GradientLayer(-15494152, -3152400));
            layer.addLayer(2, new SnowLayer(20));
            layer.addLayer(3, new SnowLayer(38));
            layer.addLayer(4, new SnowLayer(8));
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_WHITE_ICONS, 4);
            float xSpeed = snowCloudSpeed();
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]), xSpeed, 0.0f, snowCloudY(), snowCloudAlpha(), snowCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]), xSpeed, 0.5f, snowCloudY(), snowCloudAlpha(), snowCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]), snowCloudSpeed(), snowCloudLeftX(), snowCloudY(), snowCloudAlpha(), snowCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]), snowCloudSpeed(), snowCloudRightX(), snowCloudY(), snowCloudAlpha(), snowCloudScale()));
            return layer;
        }

        public final LayerGroup createSnowVariant() {
            // Uses STYLE_SNOW as well, so switching between this and createSnow counts as the same
            // style in the id checks.
            LayerGroup layer = buildCloudLayers().setStyleId(STYLE_SNOW);
            layer.addLayer(0, new GradientLayer(-11028993, -3152400));
            layer.addLayer(2, new SnowLayer(20));
            layer.addLayer(3, new SnowLayer(38));
            layer.addLayer(4, new SnowLayer(8));
            Integer[] uniqueIcons = pickDistinctIcons(CLOUD_WHITE_ICONS, 4);
            float xSpeed = snowVariantCloudSpeed();
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[0]), xSpeed, 0.0f, snowVariantCloudY(), snowVariantCloudAlpha(), snowVariantCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[1]), xSpeed, 0.5f, snowVariantCloudY(), snowVariantCloudAlpha(), snowVariantCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[2]), snowVariantCloudSpeed(), snowVariantCloudLeftX(), snowVariantCloudY(), snowVariantCloudAlpha(), snowVariantCloudScale()));
            layer.addLayer(5, new CloudLayer(styleSettings.getBitmap(uniqueIcons[3]), snowVariantCloudSpeed(), snowVariantCloudRightX(), snowVariantCloudY(), snowVariantCloudAlpha(), snowVariantCloudScale()));
            return layer;
        }
    }

    public interface ValueProvider<R> {
        R call();
    }

    /**
     * The private constructor limits subclasses to the classes nested here. Progress maps linearly
     * to alpha: 1.0 gives 255 and 0.5 gives 127. Each subclass clamps its own paint alpha against
     * this value.
     */
    public abstract static class BaseLayer implements Layer {
        private float progress = 1.0f;
        private int alpha = 255;

        private BaseLayer() {
        }

        @Override
        public void setProgress(float progress) {
            this.progress = progress;
            alpha = (int) (progress * 255.0f);
        }

        public float getProgress() {
            return progress;
        }

        public int getAlpha() {
            return alpha;
        }
    }

    /**
     * draw runs once per frame and may advance the layer's motion. setProgress carries the fade
     * value.
     */
    public interface Layer {
        void draw(View view, Canvas canvas);

        void setProgress(float progress);
    }

    /**
     * Slots are drawn in index order, 0 first, so higher indices appear in front; the LAYER_
     * constants name those indices. depth is overwritten for each slot during draw and keeps the
     * last drawn slot's factor afterwards.
     */
    public static final class LayerGroup extends BaseLayer {
        public static final int LAYER_BACKGROUND = 0;
        public static final int LAYER_BACK = 1;
        public static final int LAYER_MIDDLE_1 = 2;
        public static final int LAYER_MIDDLE_2 = 3;
        public static final int LAYER_MIDDLE_3 = 4;
        public static final int LAYER_FRONT = 5;
        private int styleId;
        private float offsetX;
        private float offsetY;
        public float depth;
        private final LayerSlot[] slots = new LayerSlot[6];
        // 各槽位随倾斜偏移的比例，越靠前偏移越大
        private final float[] depthFactors = new float[6];

        /**
         * Example: a group offset of 100px shifts slot 0 by 20px, slot 1 by 35, slot 2 by 60, slot
         * 3 by 71, slot 4 by 82 and slot 5 by 50.
         */
        public LayerGroup() {
            depthFactors[0] = 0.2f;
            depthFactors[1] = 0.35f;
            depthFactors[2] = 0.6f;
            depthFactors[3] = depthFactors[2] + 0.11f;
            depthFactors[4] = depthFactors[3] + 0.11f;
            depthFactors[5] = 0.5f;
        }

        /**
         * save and restore around each slot keep one slot's translation from adding to the next
         * one's. Empty slots are skipped.
         */
        @Override
        public void draw(View view, Canvas canvas) {
            int length = slots.length;
            for (int index = 0; index < length; index++) {
                LayerSlot slot = slots[index];
                if (slot != null) {
                    depth = depthFactors[index];
                    canvas.save();
                    float factor = depth;
                    canvas.translate(offsetX * factor, factor * offsetY);
                    slot.draw(view, canvas);
                    canvas.restore();
                }
            }
        }

        /**
         * Stores the group's own alpha and passes the same progress to every filled slot, which
         * passes it on to each layer.
         */
        @Override
        public void setProgress(float progress) {
            super.setProgress(progress);
            int length = slots.length;
            for (int index = 0; index < length; index++) {
                LayerSlot slot = slots[index];
                if (slot != null) {
                    slot.setProgress(progress);
                }
            }
        }

        /**
         * The slot is created on first use. index must be within 0–5, the length of slots.
         */
        public void addLayer(int index, Layer layer) {
            getSlot(index).layers.add(layer);
        }

        public int getStyleId() {
            return styleId;
        }

        public LayerSlot getSlot(int index) {
            LayerSlot slot = slots[index];
            if (slot == null) {
                slot = new LayerSlot();
                slots[index] = slot;
            }
            return slot;
        }

        /**
         * Returns the group so the factories can chain it onto construction.
         */
        public LayerGroup setStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /**
         * Only stored here. onDraw sets it before each draw, and LayerGroup.draw applies it per
         * slot.
         */
        public void setOffset(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    /**
     * Layers are drawn in the order they were added, so a later addLayer call places its layer on
     * top within the slot.
     */
    public static final class LayerSlot extends BaseLayer {
        public List<Layer> layers = new ArrayList<>();

        private LayerSlot() {
        }

        @Override
        public void draw(View view, Canvas canvas) {
            for (Layer layer : layers) {
                layer.draw(view, canvas);
            }
        }

        @Override
        public void setProgress(float progress) {
            super.setProgress(progress);
            for (Layer layer : layers) {
                layer.setProgress(progress);
            }
        }
    }

    public static final class CloudLayer extends BaseLayer {
        /**
         * currentX is the left edge in pixels. It moves by speed on each draw and jumps between
         * minX and maxX at the ends of the range.
         */
        private float currentX;
        private float minX;
        private float maxX;
        public Paint debugPaint;
        /**
         * Starts as the fraction 0.5 and becomes half the screen width in pixels in the
         * constructor.
         */
        private float halfScreenWidth = 0.5f;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The wrap range depends on the view's width, so it is computed on the first draw instead
         * of in the constructor.
         */
        private boolean initialized = false;
        private boolean debug = false;
        private final float speed;
        private final Bitmap bitmap;
        private final float maxAlpha;
        private final float startFraction;
        private final Rect srcRect;
        private final Rect dstRect;

        /**
         * Example: a 100×60 bitmap at scale 2 gives a 200×120 rect. With yFraction 0.1 on a 2000px
         * screen, the top is 200 − 60 = 140, which centres the cloud at 200px. setProgress(1.0f)
         * sets the starting paint alpha to min(maxAlpha × 255, 255).
         */
        public CloudLayer(Bitmap bitmap, float speed, float startFraction, float yFraction,
                          float maxAlpha, float scale) {
            this.speed = speed;
            this.bitmap = bitmap;
            halfScreenWidth *= DensityUtils.getScreenWidth();
            this.maxAlpha = maxAlpha;
            this.startFraction = startFraction;
            srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dstRect = new Rect(srcRect.left, srcRect.top, (int) (srcRect.right * scale), (int) (srcRect.bottom * scale));
            dstRect.offset(0, (int) (yFraction * DensityUtils.getScreenHeight()) - dstRect.height() / 2);
            setProgress(1.0f);
        }

        /**
         * Runs only when setDebug(true) was called. It outlines and crosses the destination rect
         * and prints its size and the current paint alpha around its centre.
         */
        private void drawDebug(View view, Canvas canvas) {
            if (!debug) {
                return;
            }
            if (debugPaint == null) {
                debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            debugPaint.setColor(Color.RED);
            debugPaint.setAlpha(150);
            debugPaint.setStyle(Paint.Style.STROKE);
            debugPaint.setStrokeWidth(2.0f);
            canvas.drawRect(dstRect, debugPaint);
            canvas.drawLine(dstRect.left, dstRect.top, dstRect.right, dstRect.bottom, debugPaint);
            canvas.drawLine(dstRect.left, dstRect.bottom, dstRect.right, dstRect.top, debugPaint);
            CanvasUtils canvasUtils = CanvasUtils.INSTANCE;
            canvasUtils.drawText(canvas,
                    MessageFormat.format("S:{0,number,0}x{1,number,0}", dstRect.width(),
                            dstRect.height()), dstRect.centerX(), dstRect.centerY() - debugPaint.getTextSize(), debugPaint);
            String alphaText = MessageFormat.format("A:{0,number,0}", paint.getAlpha());
            float centerX = dstRect.centerX();
            float centerY = dstRect.centerY();
            canvasUtils.drawText(canvas, alphaText, centerX, debugPaint.getTextSize() + centerY, debugPaint);
        }

        // 水平移动，越界后从另一侧重新进入
        private int nextX() {
            // Moves by speed on every call, so on-screen speed follows the frame rate. Example:
            // speed −0.2 with currentX 0.1px below minX sets it to maxX. The position is truncated
            // to int when it is applied.
            currentX += speed;
            if (currentX > maxX) {
                currentX = minX;
            } else if (currentX < minX) {
                currentX = maxX;
            }
            return (int) currentX;
        }

        /**
         * The range runs from fully off the left edge (−width) to the right edge. It is widened on
         * each side by half of whichever is larger, tiltScale or half the screen width, which
         * keeps wrap jumps further outside the visible edges. Example: 1080px screen, tiltScale
         * 300 and a 400px cloud give 270px of padding, so the range is −670 to 1350. It is
         * computed once and does not follow later size changes.
         */
        private void initBounds(View view) {
            initialized = true;
            minX = -dstRect.width();
            maxX = view.getWidth();
            if (tiltScale < halfScreenWidth) {
                minX -= halfScreenWidth / 2.0f;
                maxX = halfScreenWidth / 2.0f + maxX;
            } else {
                minX = (float) (minX - tiltScale / 2.0);
                maxX = (float) (tiltScale / 2.0 + maxX);
            }
            currentX = Interpolators.lerp(maxX, minX, startFraction, minX);
        }

        @Override
        public void draw(View view, Canvas canvas) {
            if (!initialized) {
                initBounds(view);
            }
            canvas.save();
            // Only the horizontal position changes per frame. The vertical position set in the
            // constructor stays fixed.
            dstRect.offsetTo(nextX(), dstRect.top);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            drawDebug(view, canvas);
            canvas.restore();
        }

        @Override
        public void setProgress(float progress) {
            // Alpha is the lower of the cloud's own cap and the fade alpha. Example: maxAlpha 0.2
            // caps it at 51; at progress 0.15 the fade alpha is 38, so 38 is used.
            super.setProgress(progress);
            paint.setAlpha((int) MathUtils.clamp(maxAlpha * 255.0f, 0.0f, getAlpha()));
        }

        /**
         * Returns this so it can be chained onto construction.
         */
        public CloudLayer setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }

    public static final class SnowLayer extends BaseLayer {
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public List<Flake> flakes = new ArrayList<>();
        public float angle;

        /**
         * Six Tweens of 5000 ms start about 833 ms apart, with ±208 ms of jitter; 6 × 833 = 4998
         * spreads the starts across one duration. Flake i uses tween i % 6, so 20 flakes split 4,
         * 4, 3, 3, 3, 3. angle is a dp-converted number given to canvas.rotate as degrees, so at
         * density 3 the field is turned 6° about the origin.
         */
        public SnowLayer(int count) {
            Tween[] tweens = new Tween[6];
            int index = 0;
            for (int i = 0; i < 6; i++) {
                tweens[i] = newTween();
                tweens[i].setDuration(5000);
                tweens[i].setStartOffset(randomInt(-208, 208) + i * 833);
                tweens[i].setInterpolator(new DecelerateInterpolator());
            }
            for (; index < count; index++) {
                flakes.add(new Flake(this, tweens[index % 6]));
            }
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(DensityUtils.dp2px(1.5f));
            angle = DensityUtils.dp2px(2.0f);
        }

        @Override
        public void draw(View view, Canvas canvas) {
            // One rotation about the top-left corner covers every flake. save and restore keep it
            // from affecting later layers.
            canvas.save();
            canvas.rotate(angle, 0.0f, 0.0f);
            for (Flake flake : flakes) {
                flake.draw(view, canvas);
            }
            canvas.restore();
        }

        @Override
        public void setProgress(float progress) {
            // Each flake keeps its own fade alpha, and Flake.draw clamps against it.
            super.setProgress(progress);
            for (Flake flake : flakes) {
                flake.setProgress(progress);
            }
        }

        public static final class Flake extends BaseLayer {
            public SnowLayer parent;
            public Tween tween;
            public int maxAlpha;
            public float startY;
            public float endY;
            public float radius;
            public float x;

            /**
             * Positions come from the screen size, not the view's size. Start y lies in [−0.3,
             * 0.1) of the height, end y in [0.8, 1.2), and x in [−0.1, 1.1) of the width, which
             * reaches past both edges. The radius truncates into [2dp, 5dp).
             */
            public Flake(SnowLayer parent, Tween tween) {
                this.parent = parent;
                this.tween = tween;
                maxAlpha = randomInt(100, 230);
                startY = randomFloat(-0.3f, 0.1f);
                endY = randomFloat(0.8f, 1.2f);
                startY *= DensityUtils.getScreenHeight();
                endY *= DensityUtils.getScreenHeight();
                radius = randomInt(DensityUtils.dp2px(2.0f), DensityUtils.dp2px(5.0f));
                x = randomFloat(-0.1f, 1.1f) * DensityUtils.getScreenWidth();
            }

            @Override
            public void draw(View view, Canvas canvas) {
                // All flakes share the parent's paint, so each sets alpha just before drawing.
                // Alpha falls as the tween value rises and never exceeds the fade alpha. Example:
                // value 0.5 and maxAlpha 200 give 100; at progress 0.3 the cap is 76, so 76 is
                // used.
                float value = (Float) tween.getAnimatedValue();
                parent.paint.setAlpha(MathUtils.clamp((int) ((1.0f - value) * maxAlpha), 0, getAlpha()));
                float y = Interpolators.lerp(endY, startY, value, startY);
                canvas.drawCircle(x, y, radius, parent.paint);
            }
        }
    }

    public static final class RainLayer extends BaseLayer {
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public List<Drop> drops = new ArrayList<>();
        public float angle;

        /**
         * Mirrors SnowLayer with faster timing: 1000 ms tweens about 166 ms apart, with ±41 ms of
         * jitter. The stroke is 1.5dp when TiltSensor reports enabled and 1.5 raw pixels
         * otherwise. angle is a dp value used as degrees, which is 15° at density 3.
         */
        public RainLayer(int count) {
            Tween[] tweens = new Tween[6];
            int index = 0;
            for (int i = 0; i < 6; i++) {
                tweens[i] = newTween();
                tweens[i].setDuration(1000);
                tweens[i].setStartOffset(randomInt(-41, 41) + i * 166);
            }
            for (; index < count; index++) {
                drops.add(new Drop(this, tweens[index % 6]));
            }
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(TiltSensor.getInstance().isEnabled() ? DensityUtils.dp2px(1.5f) : 1.5f);
            angle = DensityUtils.dp2px(5.0f);
        }

        @Override
        public void draw(View view, Canvas canvas) {
            // One rotation about the origin slants every drop line. It is undone by restore.
            canvas.save();
            canvas.rotate(angle, 0.0f, 0.0f);
            for (Drop drop : drops) {
                drop.draw(view, canvas);
            }
            canvas.restore();
        }

        @Override
        public void setProgress(float progress) {
            // Each drop keeps its own fade alpha, and Drop.draw clamps against it.
            super.setProgress(progress);
            for (Drop drop : drops) {
                drop.setProgress(progress);
            }
        }

        public static final class Drop extends BaseLayer {
            public RainLayer parent;
            public Tween tween;
            public int maxAlpha;
            public float startY;
            public float endY;
            public float length;
            public float x;

            public Drop(RainLayer parent, Tween tween) {
                this.parent = parent;
                this.tween = tween;
                // The alpha cap is drawn from [0.3, 0.5) × 255, truncated to 76..127.
                maxAlpha = (int) (randomFloat(0.3f, 0.5f) * 255.0f);
                startY = randomFloat(-0.3f, 0.1f);
                endY = randomFloat(0.8f, 1.2f);
                startY *= DensityUtils.getScreenHeight();
                endY *= DensityUtils.getScreenHeight();
                // The streak length truncates into [5dp, 15dp), while x and y cover the same
                // screen-based ranges as snow flakes.
                length = randomInt(DensityUtils.dp2px(5.0f), DensityUtils.dp2px(15.0f));
                x = randomFloat(-0.1f, 1.1f) * DensityUtils.getScreenWidth();
            }

            @Override
            public void draw(View view, Canvas canvas) {
                // Alpha follows the same rule as Flake.draw, and the shared paint is set before
                // each line. The line is vertical in the rotated canvas and runs from y down by
                // length.
                float value = (Float) tween.getAnimatedValue();
                parent.paint.setAlpha(MathUtils.clamp((int) ((1.0f - value) * maxAlpha), 0, getAlpha()));
                float y = Interpolators.lerp(endY, startY, value, startY);
                canvas.drawLine(x, y, x, y + length, parent.paint);
            }
        }
    }

    /**
     * The tween runs from 0 to 15 over 6000 ms with an accelerate-decelerate curve. draw uses its
     * value as a rotation in degrees about the bitmap's centre.
     */
    public static final class SunLayer extends BaseLayer {
        public Tween tween = newTween();
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float maxAlpha = 1.0f;
        private final Bitmap bitmap;
        public float xFraction;
        public float yFraction;
        private final Rect srcRect;
        private final Rect dstRect;

        /**
         * Only the size is fixed here. The position is computed from the view's size on each draw,
         * and the paint alpha stays at its default until setProgress or setMaxAlpha runs.
         */
        public SunLayer(Bitmap bitmap, float xFraction, float yFraction, float scale) {
            this.bitmap = bitmap;
            this.xFraction = xFraction;
            this.yFraction = yFraction;
            maxAlpha = 1.0f;
            tween.setFloatValues(0.0f, 15.0f);
            tween.setDuration(6000L);
            tween.setRepeatMode(2);
            tween.setInterpolator(new AccelerateDecelerateInterpolator());
            srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dstRect = new Rect(srcRect.left, srcRect.top, (int) (srcRect.right * scale), (int) (srcRect.bottom * scale));
        }

        @Override
        public void draw(View view, Canvas canvas) {
            // The centre is a fraction of the current view size. Example: a 1080×2000 view with
            // fractions 0.26 and 0.15 centres the sun at (280.8, 300). The rect offset truncates
            // to int.
            float value = (Float) tween.getAnimatedValue();
            canvas.save();
            float centerX = view.getWidth() * xFraction;
            float centerY = view.getHeight() * yFraction;
            dstRect.offsetTo((int) (centerX - dstRect.width() / 2), (int) (centerY - dstRect.height() / 2));
            canvas.rotate(value, centerX, centerY);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        }

        @Override
        public void setProgress(float progress) {
            super.setProgress(progress);
            // Alpha is the lower of the maxAlpha cap and the fade alpha. The moon at progress 1
            // gets min(216, 255) = 216.
            paint.setAlpha(MathUtils.clamp((int) (maxAlpha * 255.0f), 0, getAlpha()));
        }

        /**
         * Applies the stored progress again so the new cap reaches the paint at once.
         */
        public SunLayer setMaxAlpha(float maxAlpha) {
            this.maxAlpha = maxAlpha;
            setProgress(getProgress());
            return this;
        }
    }

    /**
     * Fills the view by stroking one line from top-centre to bottom-centre, by default, with a
     * gradient shader. The stroke is as wide as the view's diagonal, so half of it on each side of
     * the line covers half the view's width. Example: 1080×1920 gives a stroke of about 2203px, or
     * 1101px per side, against 540 needed.
     */
    public static final class GradientLayer extends BaseLayer {
        private Shader shader;
        public int width;
        public int height;
        public float startX = 0.5f;
        public float startY = 0.0f;
        public float endX = 0.5f;
        public float endY = 1.0f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int startColor;
        public int endColor;

        public GradientLayer(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public void draw(View view, Canvas canvas) {
            updateShader(view);
            // The shader is checked first, so a resize is picked up before the line is stroked.
            canvas.drawLine(startX * view.getWidth(), startY * view.getHeight(), endX * view.getWidth(), endY * view.getHeight(), paint);
        }

        @Override
        public void setProgress(float progress) {
            // Only this paint's alpha changes with the fade. The gradient colours are untouched.
            super.setProgress(progress);
            paint.setAlpha(getAlpha());
        }

        // 尺寸变化时重建渐变，线宽取对角线长度以覆盖整个视图
        public void updateShader(View view) {
            // Rebuilds only on the first draw or after a size change. Because the gradient spans
            // exactly the stroked line, REPEAT tiling only matters outside the stroke.
            if (shader == null || width != view.getWidth() || height != view.getHeight()) {
                width = view.getWidth();
                height = view.getHeight();
                LinearGradient gradient = new LinearGradient(width * startX, height * startY, endX * width,
                        height * endY, new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
                shader = gradient;
                paint.setShader(gradient);
                paint.setStrokeWidth((float) Math.sqrt(height * height + width * width));
            }
        }

        /**
         * Clearing the shader makes the next draw rebuild the gradient along the new direction.
         */
        public GradientLayer setDirection(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            shader = null;
            return this;
        }
    }
}
