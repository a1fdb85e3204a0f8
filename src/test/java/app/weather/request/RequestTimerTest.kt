/*
 * Checks that RequestTimer passes results to its callback only while its lifecycle has not been
 * destroyed.
 */
package app.weather.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.location2.GeoLocation
import lib.common.util.function.Callback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestTimerTest {
    @Test
    fun dropsResultsOnceItsOwnerIsDestroyed() {
        // A minimal LifecycleOwner whose registry state the test moves by hand.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        var heard = 0
        val timer = RequestTimer(Callback { heard++ }, lifecycle = owner.registry)
        // While RESUMED the dispatch reaches the callback; after DESTROYED it does not, leaving
        // the count at 1.
        timer.dispatch(null)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        timer.dispatch(null)
        assertEquals(1, heard)
    }
}
