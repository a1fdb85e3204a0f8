package app.location2

import android.graphics.Bitmap
import app.util.ResourceHelper

object SunBitmapFactory : () -> Bitmap {
    override fun invoke(): Bitmap {
        return ResourceHelper.getBitmap(R.drawable.ic_sun)
    }
}
