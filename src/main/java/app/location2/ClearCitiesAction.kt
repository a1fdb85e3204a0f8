/*
 * Callback clearing the activity's city manager; does nothing if it is null.
 */
package app.location2

class ClearCitiesAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.cityManager?.clearCities()
    }
}
