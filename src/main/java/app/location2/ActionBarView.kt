/*
 * Builds the bar in code rather than from a layout: a square icon view pinned to the start and a
 * title centred across the whole width. Setters cover the style, title, icon click and a drawable
 * on the title's right.
 */
package app.location2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import lib.ui.common.callback.ViewCallback

/**
 * A screen's top bar: a left icon button and a centred title.
 */
class ActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class Style { LIGHT }

    private val leftView = ImageView(context)
    private val titleView = TextView(context)

    init {
        // This is 48dp in pixels, e.g. density 3 gives 144; the icon view uses that size for both
        // width and height.
        val size = (48 * resources.displayMetrics.density).toInt()
        leftView.scaleType = ImageView.ScaleType.CENTER
        addView(leftView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        // TextView treats this value as 17sp.
        titleView.textSize = 17f
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setStyle(style: Style) {
        when (style) {
            Style.LIGHT -> {
                setBackgroundColor(Color.WHITE)
                titleView.setTextColor(Color.BLACK)
            }
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setLeftIcon(icon: Int, callback: ViewCallback<View>) {
        leftView.setImageResource(icon)
        // Replaces any earlier listener; the callback receives the clicked icon view.
        leftView.setOnClickListener { callback.call(it) }
    }

    fun setTitleDrawables(right: Drawable? = null) {
        // Only the right drawable is set; the other sides are always cleared, and passing null
        // clears the right one too.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
    }
}
