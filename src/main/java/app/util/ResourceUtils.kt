package app.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.core.AppContext

/** The app's resources. */
object ResourceUtils {
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(AppContext.getContext(), id)
}
