/*
 * Turns on hardware acceleration for the given activity's window by setting that one window flag,
 * with the flag itself as the mask.
 */
package base.common.ui.widget

import android.app.Activity
import android.view.WindowManager

object PageLoadingHelper {
    /** Lets the screen's pages draw with hardware acceleration. */
    fun install(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
    }
}
