package app.location2

class ClearCitiesAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        val presenter = activity.presenter
        presenter?.clearCities()
    }
}
