/*
 * Hides the soft keyboard when an EditText loses focus. One shared focus listener asks the input
 * method service to hide input for that view's window.
 */
package app.location2

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.strings.StringDecoder
import app.core.AppContext

object FocusKeyboardHelper {
    private val hideKeyboardOnFocusListener by lazy { HideKeyboardOnFocusListener }

    /**
     * if lose focus but keyboard  not hidden, need hide keyboard
     */
    fun attachTo(editText: EditText) {
        // This replaces any focus listener already set on the field, so the field cannot keep
        // another one alongside it.
        editText.onFocusChangeListener = hideKeyboardOnFocusListener
    }

    private object HideKeyboardOnFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Views that are not EditText are left untouched.
            if (v !is EditText) {
                return
            }

            // Only focus loss acts; gaining focus leaves the keyboard as it is.
            if (!hasFocus) {
                (AppContext.context().getSystemService(StringDecoder.decode("")) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }
}
