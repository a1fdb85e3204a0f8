/*
 * Checks SettingActivity's rows. The first four open the notice settings, two web views and the
 * recommend screen. The fifth fires the feedback intent, which an app registered in the package
 * manager answers, and sets both feedback flags of AppViewModel. OpenAboutAction opens the about
 * screen. A second test feeds a picked adcode back as an activity result and checks that it
 * becomes the fixed GPS city before the main screen opens.
 */
package app.location2

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun eachRowOpensItsTarget() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // an installed app that answers the feedback intent (its action and address are hidden blanks)
        val feedbackApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "feedback"; name = "Feedback" } }
        // Registers the app with the shadow package manager so the feedback intent resolves to it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("").setData(Uri.parse("")), feedbackApp)
        val rows = activity.findViewById<RecyclerView>(R.id.view_RecyclerView)
        val targets = listOf(NoticeSettingActivity::class.java, WebViewActivity::class.java, WebViewActivity::class.java, RecommendActivity::class.java)

        // nextStartedActivity takes each intent off the queue, so every click is checked against
        // only its own start.
        for ((row, target) in targets.withIndex()) {
            rows.getChildAt(row).performClick()
            assertEquals(target.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        rows.getChildAt(4).performClick()
        assertEquals("", shadowOf(activity).nextStartedActivity.action)
        val app = activity.getViewModelAtApplication(AppViewModel::class.java)
        // Both flags belong to the application-scoped view model, so they outlive this activity.
        assertTrue(app.feedbackOpened && app.feedbackPending)

        OpenAboutAction(activity).invoke()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fixedCityResultAddsTheCityAndOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // the picker class is a hidden blank (OpenCityPickerAction): any screen stands in for it
        val picker = Intent(activity, AboutActivity::class.java)
        activity.startActivityForResult(picker, 113)
        // the result's extra keys are hidden blanks: the one extra "" carries the picked adcode
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("", "330106"))

        val city = WeatherManager.instance.getCityCache()!!.getGpsLocalCity()!!
        assertTrue(city.isFixed())
        assertEquals("330106", city.getAdcode())
        assertEquals(LocationPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
