/*
 * Fits a window and a view to a status bar drawn over content. One pads the view down; the other
 * flips the status bar's icon colour flag.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.Window
import lib.common.utils.StatusBarUtils

/** Fits screens to the status bar. */
object Tailor {
    /** Pads the view's top by the status bar's height when fit is true, for a bar drawn under the status bar. */
    fun fitStatusBar(view: View, fit: Boolean) {
        if (!fit) return
        // Adds to the current top padding, so calling it twice on one view pads twice.
        view.setPadding(view.paddingLeft, view.paddingTop + StatusBarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** Dark status bar icons when light is true (for a light background), light icons otherwise. */
    fun setStatusBarStyle(window: Window, light: Boolean) {
        // Below API 23 the light status bar flag does not exist, so nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
