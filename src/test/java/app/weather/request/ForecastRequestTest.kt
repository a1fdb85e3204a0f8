/*
 * Checks ForecastRequest through ServerRule.load against a served file. The entry after "start" is
 * a labelled pair whose value is the parsed HomeTools. Exactly one GET to the path must be logged.
 */
package app.weather.request

import app.location2.DataLoader
import app.location2.HomeTools
import app.server.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForecastRequestTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun loadsCesuanTools() {
        server.serve("weather/cesuan", """{"tools":[{"title":"t1","url":"u1"}]}""")
        val heard = server.load(ForecastRequest(), DataLoader<String, HomeTools>())
        // heard[0] is "start", so index 1 is the first result pair.
        assertEquals("u1", ((heard[1] as Pair<*, *>).second as HomeTools).tools.single().url)
        assertEquals("GET /weather/cesuan", server.requests().single())
    }
}
