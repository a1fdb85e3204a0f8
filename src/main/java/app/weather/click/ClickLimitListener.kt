package app.weather.click

import android.view.View
import app.prefs.Settings
import app.util.ToastUtils2
import app.strings.StringDecoder

class ClickLimitListener : View.OnClickListener {

    var clickCount = 0

    // Once clicked more than ten times, the setting is switched on and a toast is shown.
    override fun onClick(v: View?) {
        clickCount++
        if (clickCount > 10) {
            Settings.Horoscope.toggle(true)
            ToastUtils2.showToast(StringDecoder.decode(""))
        }
    }
}
