/*
 * Starts a screen whose class is found by name at run time. If the lookup or the start throws, a
 * toast is shown instead.
 */
package app.location2

import android.content.Intent
import app.util.ToastUtils2
import app.strings.StringDecoder

class OpenCityPickerAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        try {
            // The result is handled in SettingActivity.onActivityResult under request code 113
            val intent = Intent(activity.context(), Class.forName(StringDecoder.a("")))
            activity.startActivityForResult(intent, 113)
        } catch (e: Exception) {
            ToastUtils2.showToast(StringDecoder.a(""))
        }
    }
}
