/*
 * A horizontal scroll view that decides once per gesture whether to keep the touch stream or hand
 * it back to its parent. onTouchEvent moves a ScrollState from PREPARE to SCROLLING or STOP, and
 * that state controls both parent interception and whether HorizontalScrollView handles the event.
 * Each event, with the updated state, also goes to an optional TouchClickHelper that turns the
 * gesture into down, release and click callbacks. A separate listener is told when a gesture that
 * contained any move ends.
 */
package com.weather.widget.weather

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs

open class FixHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : HorizontalScrollView(context, attributeSet, def) {

    class TouchClickHelper(val view: FixHorizontalScrollView) {

        var listener: OnTouchClickListener? = null
        private var scrolled = false
        private var lastEvent: MotionEvent? = null
        /**
         * Position of the stored down event in content coordinates, using the scroll offset at the
         * time of reading; 0 before any down.
         */
        private val absoluteX: Float get() = lastEvent?.let { it.x + view.scrollX } ?: 0f
        private val absoluteY: Float get() = lastEvent?.let { it.y + view.scrollY } ?: 0f

        fun dispatchEvent(ev: MotionEvent, state: ScrollState) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    scrolled = false
                    // A copy: the system recycles and reuses the event after dispatch.
                    lastEvent?.recycle()
                    lastEvent = MotionEvent.obtain(ev)
                    listener?.onDown(absoluteX, absoluteY)
                }
                MotionEvent.ACTION_CANCEL -> {
                    listener?.onRelease()
                }
                MotionEvent.ACTION_MOVE -> {
                    // onRelease fires on every move while SCROLLING, so listeners may get it
                    // several times per gesture.
                    if (state == ScrollState.SCROLLING) {
                        scrolled = true
                        listener?.onRelease()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    listener?.onRelease()
                    // A click needs no move seen in SCROLLING; it is reported at the down
                    // position, not the up position.
                    if (!scrolled) {
                        listener?.onClick(absoluteX, absoluteY)
                    }
                }
            }
        }
    }

    interface OnTouchClickListener {
        fun onDown(x: Float, y: Float)
        fun onRelease()
        fun onClick(x: Float, y: Float)
    }

    /**
     * When intercept is true, the parent is asked not to intercept and the event goes to
     * HorizontalScrollView; STOP returns false and lets the parent intercept.
     */
    enum class ScrollState(val intercept: Boolean) {
        PREPARE(true),
        SCROLLING(true),
        STOP(false)
    }

    private var touchClickHelper: TouchClickHelper? = null

    private var userScrolled = false
    private var userScrollListener: OnUserScrollListener? = null

    private fun dispatchUserScroll(ev: MotionEvent) {
        if (userScrollListener == null) {
            return
        }
        //仅在event前一次是ACTION_DOWN,当前是ACTION_MOVE视为用户滚动
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> userScrolled = false
            MotionEvent.ACTION_MOVE -> userScrolled = true
            // Any move counts here, even one below touch slop, since no distance is checked.
            MotionEvent.ACTION_UP -> if (userScrolled) {
                userScrollListener?.onUserScroll()
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        try {
            super.onRestoreInstanceState(state)
        } catch (e: Exception) {
            // If the saved parcelable can't be applied, the view's current state is re-applied
            // instead, so the exception doesn't propagate.
            super.onRestoreInstanceState(onSaveInstanceState())
        }
    }

    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var downPosition = FloatArray(2)

    private var scrollState = ScrollState.STOP

    private var active = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var res = false
        dispatchUserScroll(ev)
        val x = ev.x
        val y = ev.y

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downPosition[0] = x
                downPosition[1] = y
                scrollState = ScrollState.PREPARE
            }
            MotionEvent.ACTION_MOVE -> {
                if (scrollState == ScrollState.PREPARE) {
                    // Horizontal is checked first and only PREPARE is re-evaluated, so the choice
                    // is final. With slop 16 and down at (100,50), a move to (110,70) gives dx 10
                    // and dy 20, so STOP. From PREPARE, a move to (120,52) gives dx 20, so
                    // SCROLLING.
                    scrollState = if (abs(downPosition[0] - x) >= touchSlop) {
                        ScrollState.SCROLLING
                    } else if (abs(downPosition[1] - y) >= touchSlop) {
                        ScrollState.STOP
                    } else {
                        scrollState
                    }
                }
            }
            else -> {
            }
        }
        // The helper sees the state after this event's update.
        touchClickHelper?.dispatchEvent(ev, scrollState)

        if (scrollState.intercept) {
            parent.requestDisallowInterceptTouchEvent(true)
            res = super.onTouchEvent(ev)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return res

    }

    /**
     * The helper is created on first use; later calls only replace its listener.
     */
    fun setOnTouchClickListener(listener: OnTouchClickListener) {
        if (touchClickHelper == null) {
            touchClickHelper = TouchClickHelper(this)
        }
        touchClickHelper?.listener = listener
    }

    fun setOnUserScrollListener(listener: OnUserScrollListener) {
        userScrollListener = listener
    }

    interface OnUserScrollListener {
        fun onUserScroll()
    }
}
