/*
 * Checks FileUtils2.copyAsset with an asset name that does not exist. With the last flag false, an
 * existing destination keeps its content and no error escapes. With it true, the call throws
 * IOException.
 */
package app.tts.engine

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class FileUtils2Test {
    @Test
    fun copyAssetKeepsAnExistingFileAndFailsOnAMissingAsset() {
        val assets = RuntimeEnvironment.getApplication().assets
        val dst = File.createTempFile("model", ".dat").apply { writeText("kept") }
        FileUtils2.copyAsset(assets, "no-such-asset", dst.path, false)
        assertEquals("kept", dst.readText())

        val failed = try { FileUtils2.copyAsset(assets, "no-such-asset", dst.path, true); false } catch (e: IOException) { true }
        assertEquals(true, failed)
    }
}
