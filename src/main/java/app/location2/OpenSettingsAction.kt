/*
 * Callback that starts the IntentFactory.settingsIntent built from the application context,
 * launched through the given activity.
 */
package app.location2

import app.core.AppContext
import lib.ui.common.IntentFactory

class OpenSettingsAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(IntentFactory.settingsIntent(AppContext.getContext()))
    }
}
