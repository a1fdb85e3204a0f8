/*
 * Converts between dp, sp and pixels using the system display metrics, not the app's resource
 * configuration. The int results round half up by adding 0.5 before the cast. The screen-size
 * methods are aliases over the same metrics.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        // For example, 10 dp at density 2.75 is 27.5 px; adding 0.5 gives 28.0, and the cast keeps
        // 28.
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        // Reads the given context's metrics instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(float sp) {
        return sp * metrics().scaledDensity;
    }

    public static float sp2px(float sp) {
        return spToPx(sp);
    }

    public static int pxToDp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return pxToDp(px);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int screenWidthPx() {
        return getScreenWidth();
    }
}
