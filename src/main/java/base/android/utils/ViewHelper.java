/*
 * Passes a view's current size to the callback at once; before the view's first layout both values
 * are 0.
 */
package base.android.utils;

import android.view.View;

import java.util.function.BiConsumer;

/**
 * View helpers.
 */
public class ViewHelper {

    /**
     * Hands the view's current width and height to the callback.
     */
    public static void onSizeChanged(View view, BiConsumer<Integer, Integer> callback) {
        callback.accept(view.getWidth(), view.getHeight());
    }
}
