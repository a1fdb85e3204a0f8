/*
 * Checks that selecting a tab index in SelectedIndexViewModel both publishes it through
 * selectedIndex and stores it in KeyValueCache. The stored value is read back with 0 as the
 * default, so a missing entry would fail as 0.
 */
package app.location2

import app.cache.KeyValueCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectedIndexViewModelTest {
    @Test
    fun selectingATabPublishesAndStoresIt() {
        KeyValueCache.init(RuntimeEnvironment.getApplication())
        val model = SelectedIndexViewModel()
        model.selectIndex(3)
        assertEquals(3, model.selectedIndex.value)
        assertEquals(3, KeyValueCache.getIntOr("", 0))
    }
}
