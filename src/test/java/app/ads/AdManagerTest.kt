/*
 * Drives the AdManager singleton through AdEventForwarder, using fake slots that record the order
 * in which show() is called. Each test uses its own unit id because the singleton keeps a slot
 * entry per unit that outlives a single test.
 */
package app.ads

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private class Slot(val unit: String, val shown: MutableList<Slot>) : AdManager.AdSlot {
        /**
         * Starts at -1 so that a later check can tell View.VISIBLE (0) apart from "never set".
         */
        var shownState = -1
        override fun isReady() = true
        override fun getUnitId() = unit
        override fun show() { shown.add(this) }
        override fun getLogTag() = "test"
        override fun setVisibility(visibility: Int) { shownState = visibility }
    }

    @Test
    fun aQueuedSlotWaitsUntilTheCurrentOneHasLoaded() {
        val shown = ArrayList<Slot>()
        val first = Slot("unit-queue", shown)
        val second = Slot("unit-queue", shown)
        // The first slot for a unit is shown at once, and the second is held back while the first
        // is current.
        AdEventForwarder(first).queueShow()
        AdEventForwarder(second).queueShow()
        assertEquals(listOf(first), shown)

        // A new forwarder around the same slot still reaches the manager's state for that slot.
        AdEventForwarder(first).onLoaded()
        // Loading marks the current slot visible and only then shows the one that was waiting.
        assertEquals(View.VISIBLE, first.shownState)
        assertEquals(listOf(first, second), shown)
    }

    @Test
    fun aTimedOutSlotHandsOverToThePendingOneOnly() {
        val shown = ArrayList<Slot>()
        val first = Slot("unit-timeout", shown)
        val second = Slot("unit-timeout", shown)
        val third = Slot("unit-timeout", shown)
        AdEventForwarder(first).queueShow()
        AdEventForwarder(second).queueShow()
        // Setting shownAt to 0 makes the current slot look as if it was shown long ago, so the
        // next show() treats it as timed out.
        AdManager.getInstance().slots["unit-timeout"]!!.shownAt = 0

        AdManager.getInstance().show(third)
        // The timeout hands over to the already pending second slot, and third is not shown.
        assertEquals(listOf(first, second), shown)
        assertEquals(second, AdManager.getInstance().slots["unit-timeout"]!!.current)
    }
}
