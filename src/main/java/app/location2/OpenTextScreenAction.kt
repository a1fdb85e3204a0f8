/*
 * Callback opening IntentLauncher's text screen from the given activity, passing a StringDecoder.a
 * value.
 */
package app.location2

import app.intent.IntentLauncher
import app.strings.StringDecoder

class OpenTextScreenAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        IntentLauncher.openTextScreen(activity, StringDecoder.a(""))
}
}
