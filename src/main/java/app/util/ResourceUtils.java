/*
 * Looks up colours, dimensions, strings and drawables by id through the application context. It
 * also renders a drawable into a bitmap and caches those bitmaps per id.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import app.core.AppContext;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getContext(), colorRes);
    }

    public static float getDimension(int dimenRes) {
        return AppContext.getResources().getDimension(dimenRes);
    }

    public static String getString(int stringRes) {
        return AppContext.getResources().getString(stringRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppContext.getContext(), drawableRes);
    }

    /** The drawable drawn into a bitmap of its own size. */
    public static Bitmap getBitmap(int drawableRes) {
        Drawable drawable = getDrawable(drawableRes);
        // A drawable with no intrinsic size reports -1. The max keeps the bitmap at least 1 by 1,
        // since createBitmap rejects sizes of zero or below.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // Setting the bounds to the bitmap's size makes the drawable fill it.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static IconCache createIconCache() {
        return new IconCache();
    }

    /** Bitmaps by drawable id, each made once. */
    public static class IconCache {
        private final Map<Integer, Bitmap> bitmaps = new HashMap<>();

        /**
         * An entry stays until the cache itself is dropped, so a second get for the same id
         * returns the same Bitmap object.
         */
        public Bitmap get(int drawableRes) {
            Bitmap bitmap = bitmaps.get(drawableRes);
            if (bitmap == null) {
                bitmap = getBitmap(drawableRes);
                bitmaps.put(drawableRes, bitmap);
            }
            return bitmap;
        }
    }
}
