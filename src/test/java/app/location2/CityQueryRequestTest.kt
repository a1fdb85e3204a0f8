/*
 * Checks the city search query. The query cache of a CityManager is loaded through ServerRule with
 * a keyword and CACHE_ONLY, and the recorded listener events are searched for the single Pair
 * holding the found cities. The served adcode list has three entries.
 */
package app.location2

import app.core.AppHolder
import app.server.ServerRule
import app.util.ServerTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CityQueryRequestTest {
    @get:Rule
    val server = ServerRule()

    @Suppress("UNCHECKED_CAST")
    private fun found(keyword: String?): List<CityInfo> {
        // ServerRule.load returns every event the loader reported. Exactly one of them must be a
        // Pair, and its second value is the result list.
        val heard = server.load(CityManager().getQueryCache(), DataLoader<String, MutableList<CityInfo>>(keyword, null, LoadModel.CACHE_ONLY))
        return (heard.single { it is Pair<*, *> } as Pair<*, *>).second as List<CityInfo>
    }

    @Test
    fun keywordFindsMatchingAdcodesAndNoKeywordFindsNone() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        ServerTime.updateServerTime(System.currentTimeMillis(), 0) // another test may have left the clock in 1970
        server.serve("adcode/list", """{"adcode":[
            {"adcode":"330106","province":"Zhejiang","city":"Hangzhou","district":"Xihu","lat":30.26,"lng":120.13},
            {"adcode":"310101","province":"Shanghai","city":"Shanghai","district":"Huangpu","lat":31.23,"lng":121.49},
            {"adcode":"330102","province":"Zhejiang","city":"Hangzhou","district":"Shangcheng","lat":30.24,"lng":120.17}]}""")

        // "Hangzhou" matches the city of 330106 and 330102 but not 310101, and the order of the
        // served list is kept.
        assertEquals(listOf("330106", "330102"), found("Hangzhou").map { it.getAdcode() })
        assertEquals(emptyList<CityInfo>(), found(null))
        // Only one request reaches the server across both searches.
        assertEquals(1, server.requests().size)
    }
}
