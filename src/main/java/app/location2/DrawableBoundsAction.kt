/*
 * Gives a drawable bounds anchored at the top-left origin and sized to its minimum width and
 * height, so it draws at that size.
 */
package app.location2

import android.graphics.drawable.Drawable

object DrawableBoundsAction : (Drawable) -> Unit {
    override fun invoke(param: Drawable) {
        // 按最小尺寸设置bounds
        param.setBounds(0, 0, param.minimumWidth, param.minimumHeight)
    }
}
