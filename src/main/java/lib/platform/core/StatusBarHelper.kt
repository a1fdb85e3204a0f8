package lib.platform.core

import android.view.View

object StatusBarHelper {
    /** Pads the view's top by the status bar's height, so a bar drawn under the status bar stays readable. */
    fun fitStatusBar(view: View) {
        val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) view.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
