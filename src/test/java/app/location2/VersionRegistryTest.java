/*
 * Checks VersionRegistry's subscription flow with a counting callback. Subscribing fires the
 * callback once at once, and each bumpVersion of the subscribed key fires it again. hasChanged is
 * read twice to show that it reports a change once and then stays false until the next bump. After
 * unsubscribe, further bumps no longer reach the callback.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import app.util.UpdateSubscription;
import kotlin.Unit;

public class VersionRegistryTest {

    @Test
    public void bumpNotifiesSubscribersUntilUnsubscribed() {
        AtomicInteger calls = new AtomicInteger();
        UpdateSubscription subscription = new UpdateSubscription("cities", () -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        });

        VersionRegistry.INSTANCE.subscribe(subscription);
        assertEquals(1, calls.get());
        assertTrue(subscription.hasChanged());
        assertFalse(subscription.hasChanged());

        VersionRegistry.INSTANCE.bumpVersion("cities");
        assertEquals(2, calls.get());
        assertTrue(subscription.hasChanged());

        VersionRegistry.INSTANCE.unsubscribe(subscription);
        VersionRegistry.INSTANCE.bumpVersion("cities");
        // The count stays at 2 even though the key was bumped after unsubscribing.
        assertEquals(2, calls.get());
    }
}
