/*
 * Checks ClickLimitListener's threshold. Ten clicks leave the stored Horoscope setting false, and
 * the eleventh stores true and shows a toast once the looper has run.
 */
package app.weather.click

import android.os.Looper
import app.cache.KeyValueCache
import app.core.AppHolder
import app.prefs.Settings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClickLimitListenerTest {
    @Test
    fun theEleventhClickSwitchesTheSettingOn() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        KeyValueCache.init(AppHolder.application)
        val listener = ClickLimitListener()
        // A null view is accepted, so only the number of clicks matters.
        repeat(10) { listener.onClick(null) }
        assertFalse(KeyValueCache.getBooleanOr(Settings.Horoscope.KEY, false))

        listener.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(KeyValueCache.getBooleanOr(Settings.Horoscope.KEY, false))
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
