/*
 * A JUnit rule the network tests share. Before a test it creates a fresh folder, starts
 * LocalServer on a port the system picks, records folder and base URL as system properties, and
 * reinitialises KeyValueCache so values from an earlier test are not read back. Tests write
 * responses with serve and read the request log with requests. After the test the server stops and
 * the folder is deleted.
 */
package app.server

import android.os.Looper
import app.cache.KeyValueCache
import app.cache.load.MutableLoadCallbacks
import app.location2.CacheStrategy
import app.location2.DataLoader
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** LocalServer on a free port over a temporary folder, with the clients and the cache pointed at it. */
class ServerRule : ExternalResource() {
    private val folder = TemporaryFolder()

    override fun before() {
        folder.create()
        System.setProperty("app.server.dir", folder.root.path)
        // start(0) asks for any free port; the port it returns is built into the base URL.
        System.setProperty("app.server.url", "http://127.0.0.1:${LocalServer.start(0)}/")
        KeyValueCache.init(RuntimeEnvironment.getApplication())
    }

    override fun after() {
        LocalServer.stop()
        folder.delete()
    }

    /**
     * A path such as "common/config" becomes common/config.json under the folder. Parent folders
     * are created as needed, and an existing file is overwritten.
     */
    fun serve(path: String, json: String) = File(folder.root, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * One request line per entry, such as "GET /common/config". The list is empty until the first
     * request is logged.
     */
    fun requests(): List<String> = File(folder.root, "received/requests.log").let { if (it.exists()) it.readLines() else emptyList() }

    /** Runs the load and returns what the listener heard: "start", "cached" to T, "server" to T, "complete" or the error. */
    fun <P, T> load(strategy: CacheStrategy<P, T>, loader: DataLoader<P, T>): List<Any?> {
        val heard = ArrayList<Any?>()
        // The second callback adds its argument bare, with no label. The wait loop below treats
        // such a Throwable as the error ending.
        loader.addListener(MutableLoadCallbacks<T>({ heard.add("start") }, { heard.add(it) },
            { heard.add("server" to it) }, { heard.add("complete") }, { heard.add("cached" to it) }))
        strategy.execute(loader)
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper so posted callbacks run, polling for up to 10 seconds until
        // "complete" or an error is heard. On timeout it returns whatever was heard, so callers
        // see a short list.
        while (heard.none { it == "complete" || it is Throwable } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return heard
    }
}
