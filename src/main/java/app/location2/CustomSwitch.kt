/*
 * Extends the platform Switch so an optional callback can veto changes to the checked state.
 * setChecked asks the interceptor first and reaches the base class only when the interceptor is
 * absent or returns false. setCheckedIgnoreInterceptor goes straight to the base class.
 */
package app.location2

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import kotlin.jvm.JvmOverloads

class CustomSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Switch(context, attrs) {

    var mCheckedInterceptor: ((switch: CustomSwitch, checked: Boolean) -> Boolean)? = null

    override fun setChecked(checked: Boolean) {
        // A null interceptor yields false, so with none set every call passes through unchanged.
        val intercept = mCheckedInterceptor?.invoke(this, checked) ?: false
        if (intercept) {
            return
        }
        super.setChecked(checked)
    }

    /**
     * 允许外界设置回调拦截Checked设置
     */
    fun setCheckedInterceptor(block: (switch: CustomSwitch, checked: Boolean) -> Boolean) {
        mCheckedInterceptor = block
    }

    /**
     * Skips the interceptor, so an interceptor can set the state itself without re-entering its
     * own callback.
     */
    fun setCheckedIgnoreInterceptor(checked: Boolean) {
        super.setChecked(checked)
    }

    // 空循环，无其他作用
    fun loop60() {
        for (i in 0 until 60) { }
        loop98()
        loop59()
    }

    fun loop66() {
        for (i in 0 until 66) { }
        loop47()
    }

    fun loop98() {
        for (i in 0 until 98) { }
    }

    fun loop47() {
        for (i in 0 until 47) { }
    }

    fun loop78() {
        for (i in 0 until 78) { }
    }

    fun loop64() {
        for (i in 0 until 64) { }
    }

    fun loop59() {
        for (i in 0 until 59) { }
    }
}
