/*
 * Exercises CitySearchActivity against a ServerRule that serves a one-entry adcode list. A
 * keyword, typed or passed in, fills the results; tapping the first row finishes with RESULT_OK,
 * and that result is fed back to the caller so the callback given to start or startForResult
 * receives the city. Searches complete only while await alternates looper idling with short
 * sleeps. A third test checks that after a 404 the next keyword is still searched.
 */
package app.location2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import app.server.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySearchActivityTest {
    @get:Rule
    val server = ServerRule()

    /**
     * One district, Xihu in Hangzhou with adcode 330106, so any matching keyword yields exactly
     * one row.
     */
    private val list = """{"adcode":[{"adcode":"330106","province":"Zhejiang","city":"Hangzhou","district":"Xihu","lat":30.26,"lng":120.13}]}"""

    @Before
    fun setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication()
    }

    /**
     * Polls for at most ten seconds and returns without failing on timeout; the assertion that
     * follows then reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping gives background threads time to make progress between idles of the main
            // looper.
            Thread.sleep(10)
        }
    }

    /**
     * Returns the results list only once its adapter holds at least one item.
     */
    private fun results(search: CitySearchActivity) = search.findViewById<RecyclerView>(R.id.view_SearchRecyclerView).also { results ->
        await { results.adapter!!.itemCount > 0 }
    }

    /** Taps the first result and hands the screen's result back to the caller, as the system does. */
    private fun chooseFirst(caller: Activity, started: Intent, search: CitySearchActivity) {
        val results = results(search)
        // Measuring and laying out gives the RecyclerView child views; without a layout pass it
        // has no children and getChildAt(0) would be null.
        results.measure(0, 0)
        results.layout(0, 0, 1000, 1000)
        results.getChildAt(0).performClick()

        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Robolectric does not route a finished activity's result back by itself. The test
        // delivers it to the caller together with the intent the caller started.
        shadowOf(caller).receiveResult(started, result.resultCode, result.resultIntent)
    }

    private fun caller() = Robolectric.buildActivity(BaseActivity::class.java).setup().get() as BaseActivity<ViewDataBinding>

    @Test
    fun chosenResultIsHandedBackToTheCaller() {
        server.serve("adcode/list", list)
        val caller = caller()
        val chosen = ArrayList<CityInfo>()
        CitySearchActivity.startForResult(caller) { chosen.add(it) }
        // The intent the caller started for a result is used to build a real CitySearchActivity,
        // so the search screen runs with that intent's extras.
        val started = shadowOf(caller).nextStartedActivityForResult
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, started.intent).setup().get()

        search.findViewById<EditText>(R.id.view_EditText).setText("Xihu")
        chooseFirst(caller, started.intent, search)
        assertEquals("330106", chosen.single().getAdcode())
    }

    @Test
    fun startSearchesItsTextAndHandsTheChosenCityToTheAction() {
        server.serve("adcode/list", list)
        val caller = caller()
        val chosen = ArrayList<CityInfo>()
        CitySearchActivity.start(caller, "Hangzhou") { chosen.add(it) }
        val started = shadowOf(caller).nextStartedActivityForResult
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, started.intent).setup().get()

        // start puts the given text into the search field itself, before any typing.
        assertEquals("Hangzhou", search.findViewById<EditText>(R.id.view_EditText).text.toString())
        chooseFirst(caller, started.intent, search)
        assertEquals("330106", chosen.single().getAdcode())
    }

    @Test
    fun aKeywordAfterAServerErrorIsSearched() {
        // No adcode list is served yet, so the first search gets a 404, and its message is shown
        // in the tips view.
        val search = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        val tips = search.findViewById<TextView>(R.id.view_SearchTips)
        search.findViewById<EditText>(R.id.view_EditText).setText("Zhe")
        await { tips.visibility == View.VISIBLE }
        assertEquals("HTTP 404 Not Found", tips.text.toString())

        server.serve("adcode/list", list)
        // The keyword changes again after the error. Results appearing proves that a search still
        // runs.
        search.findViewById<EditText>(R.id.view_EditText).setText("Zhej")
        assertEquals(1, results(search).adapter!!.itemCount)
    }
}
