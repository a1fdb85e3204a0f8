/*
 * Supplies the dashed line's stroke width: 0.5dp converted to pixels on each call.
 */
package app.location2

import app.ui.DensityUtils

object DashWidthFactory : () -> Float {
    // 虚线宽度
    override fun invoke(): Float {
        return DensityUtils.dpToPx(0.5f)
    }
}
