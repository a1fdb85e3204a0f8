/*
 * Sizes a FrameLayout from its grandparent's measured height in one of two ways. While measuring
 * is on, onMeasure forces an exact height of that height plus extraHeight, or the remembered
 * height when the grandparent reports 0. setCalculateHeight instead posts an update that writes
 * grandparent height minus a subtraction into the layout params. setFixedHeight switches the
 * onMeasure override off permanently. Each constructor calls the overridable initView, so a
 * subclass's version runs before that subclass's field initializers.
 */
package com.weather.app.ui.homeweather.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.ui.DensityUtils;

/**
 * 用于线性布局中，动态设置高度以充满全屏 请不要设置layou_height
 */
public class FixFillViewAtLinerLayout extends FrameLayout {

    /**
     * Assigned only by updateHeight, so root stays null until the first posted update has run.
     */
    public ViewGroup root;
    private boolean measureEnabled = true;
    private boolean fixedHeightSet = false;
    private int extraHeight;

    public FixFillViewAtLinerLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public void initView() {
        setCalculateHeight(0);
        // Starting from the screen height gives the first measure pass a fallback before the
        // grandparent has been measured.
        lastRootHeight = DensityUtils.getScreenHeight();
    }

    // Walks up the view hierarchy to the nearest scrolling ancestor
    private View findScrollParent(View view) {
        // The starting view itself counts, so a NestedScrollView or ScrollView passed in is
        // returned as is; null comes back once the chain reaches a non-View parent or ends.
        if (view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ScrollView) {
            return view;
        }
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof View) {
            return findScrollParent((View) parent);
        }
        return null;
    }

    private void updateHeight(final int subtractHeight) {
        root = getRoot();
        int rH = root.getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Example: a grandparent measured at 1920 with a subtraction of 80 sets the height to
        // 1840. If getRoot returns null, this method throws NullPointerException.
        lp.height = rH - subtractHeight;
        setLayoutParams(lp);
    }

    public static final int getMarginBottom() {
        int cHeight = 32, cMargin = 16;
        int inset = DensityUtils.dp2px(cHeight);
        int contentWidth = DensityUtils.getScreenWidth() - inset;
        // The float literal keeps this in floating point. With dp2px(32) = 32, dp2px(16) = 16 and
        // a 392 px width, contentWidth is 360; 360 / 1.3157895 ≈ 273.6, times 0.23 ≈ 62.9, plus 16
        // ≈ 78.9.
        float margin = DensityUtils.dp2px(cMargin) + (contentWidth / 1.3157895F * 0.23F);

        int marginDp = DensityUtils.px2dp(margin);
        // Returns the truncated pixel margin only when it converts to at most 95 dp; anything
        // larger yields 0.
        return  marginDp <= 95 ? (int) margin : 0;
    }

    private ViewGroup getRoot() {
        ViewParent vg = getParent();
        {
            // Climbs one level only when the parent is a ViewGroup, so the result is the
            // grandparent; a null or non-ViewGroup parent leads to null.
            if (vg != null && vg instanceof ViewGroup) {
                vg = vg.getParent();
            }
        }
        if (vg != null && vg instanceof ViewGroup) {
            return (ViewGroup) vg;
        }
        return null;
    }

    private int lastRootHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedHeightSet) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (measureEnabled) {
            // This local variable shadows the field, so measuring never updates the field.
            ViewGroup root = getRoot();
            if (root != null) {
                int rH = root.getMeasuredHeight();
                if (rH == 0) {
                    // This fallback applies when the grandparent has not been measured yet;
                    // extraHeight is not added here.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(lastRootHeight, MeasureSpec.EXACTLY);
                } else {
                    lastRootHeight = rH;
                    // Example: rH 1800 with extraHeight 0 forces exactly 1800 and stores 1800 for
                    // later zero readings.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(rH + extraHeight, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFixedHeight(int height) {
        // The flag is never cleared, so onMeasure passes the incoming specs through from now on; a
        // setCalculateHeight update still pending runs later and replaces this height, because
        // updateHeight ignores the flag.
        fixedHeightSet = true;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    /**
     * 通过减去subtractHeight来设置高度，避免全屏
     */
    public void setCalculateHeight(final int subtractHeight) {
        // post defers the update to the UI thread's queue behind the current work, so the
        // grandparent usually has a measured height by the time it runs.
        post(() -> {
            updateHeight(subtractHeight);
        });
    }

    public void setIsMeasure(boolean flag) {
        this.measureEnabled = flag;
    }

    public FixFillViewAtLinerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FixFillViewAtLinerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
