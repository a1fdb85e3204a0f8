package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.core.AppContext

/**
 * Resource lookups by id against the application's resources.
 */
object ResourceUtils {

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(AppContext.getContext(), id)

    @JvmStatic
    fun getDimension(id: Int): Float = AppContext.getResources().getDimension(id)

    @JvmStatic
    fun getString(id: Int): String = AppContext.getResources().getString(id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(AppContext.getContext(), id)

    @JvmStatic
    fun getBitmap(id: Int): Bitmap {
        val drawable = getDrawable(id)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun createIconCache(): IconCache = IconCache()

    /** Bitmaps by drawable id, each made once. */
    class IconCache {
        private val bitmaps = HashMap<Int, Bitmap>()

        operator fun get(id: Int): Bitmap = bitmaps.getOrPut(id) { getBitmap(id) }
    }
}
