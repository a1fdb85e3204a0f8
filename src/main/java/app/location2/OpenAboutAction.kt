/*
 * Callback that launches AboutActivity from the given settings activity's context.
 */
package app.location2

import android.content.Intent

class OpenAboutAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity.context(), AboutActivity::class.java))
}
}
