/*
 * Ties a wait dialog to a DataLoader's start and end. The subscriber built for a plain activity is
 * added as a listener: notifyStart must show a dialog and notifyComplete must hide it.
 * ShadowDialog.getLatestDialog finds that dialog without the test holding a reference to it.
 */
package app.location2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WaitDialogSubscriberTest {
    @Test
    fun dialogShowsWhileTheLoadRuns() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val loader = DataLoader<String, String>("query").addListener(Subscribers.createWaitDialogSubscriber(activity))

        loader.notifyStart()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        loader.notifyComplete()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
