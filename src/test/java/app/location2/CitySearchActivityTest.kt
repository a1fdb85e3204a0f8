package app.location2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import app.server.ServerRule
import org.junit.Assert.assertEquals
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

    @Test
    fun chosenResultIsHandedBackToTheCaller() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        server.serve("adcode/list", """{"adcode":[{"adcode":"330106","province":"Zhejiang","city":"Hangzhou","district":"Xihu","lat":30.26,"lng":120.13}]}""")
        val caller = Robolectric.buildActivity(BaseActivity::class.java).setup().get() as BaseActivity<ViewDataBinding>
        val chosen = ArrayList<CityInfo>()
        CitySearchActivity.startForResult(caller) { chosen.add(it) }
        val started = shadowOf(caller).nextStartedActivityForResult
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, started.intent).setup().get()

        search.findViewById<EditText>(R.id.view_EditText).setText("Xihu")
        val results = search.findViewById<RecyclerView>(R.id.view_SearchRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while (results.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        results.measure(0, 0)
        results.layout(0, 0, 1000, 1000)
        results.getChildAt(0).performClick()

        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(caller).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertEquals("330106", chosen.single().getAdcode())
    }
}
