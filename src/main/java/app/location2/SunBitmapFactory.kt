/*
 * Supplies the sun bitmap, fetching it through ResourceUtils on each call.
 */
package app.location2

import android.graphics.Bitmap
import app.util.ResourceUtils

object SunBitmapFactory : () -> Bitmap {
    override fun invoke(): Bitmap {
        return ResourceUtils.getBitmap(R.drawable.ic_sun)
    }
}
