/*
 * Builds a new dash effect of 1dp dashes and 4dp gaps, converted to pixels on each call, with zero
 * phase so the pattern opens on a dash.
 */
package app.location2

import android.graphics.DashPathEffect
import app.ui.DensityUtils

object DashEffectFactory : () -> DashPathEffect {
    // 虚线路径效果
    override fun invoke(): DashPathEffect {
        val unit = DensityUtils.dpToPx(1f)
        val intervals = floatArrayOf(unit, unit * 4)
        return DashPathEffect(intervals, 0f)
    }
}
