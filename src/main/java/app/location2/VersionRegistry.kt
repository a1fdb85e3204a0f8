/*
 * Keeps a version counter per key, starting at 1, and a list of subscriptions per key. Bumping a
 * key increments its version and fires the callback of every subscriber for that key. Subscribing
 * adds a subscription once and fires its callback at once.
 */
package app.location2

import app.util.UpdateSubscription

object VersionRegistry {
    private val versionMapLazy = lazy { HashMap<String, Int>() }
    private val versionMap by versionMapLazy

    private val subscriberMapLazy = lazy { HashMap<String, ArrayList<UpdateSubscription>>() }
    private val subscriberMap by subscriberMapLazy

    private fun getSubscribers(key: String): ArrayList<UpdateSubscription> {
        // The first lookup of a key creates and stores an empty list, so even a bump or
        // unsubscribe on a new key leaves an entry.
        var subscribers = subscriberMap[key]
        if (subscribers == null) {
            subscribers = ArrayList()
            subscriberMap[key] = subscribers
        }
        return subscribers
    }

    fun getVersion(key: String) : Int {
        // Unknown keys read as 1, so the first bump stores 2.
        return versionMap[key] ?: 1
    }

    fun bumpVersion(key: String) {
        versionMap[key] = getVersion(key) + 1

        for (i in getSubscribers(key)) {
            i.onSubscribeOrUpdate?.invoke()
        }
    }

    /**
     * callback will be called at once if subscribe successfully()
     */
    fun subscribe(subscription: UpdateSubscription) : UpdateSubscription {
        val subscribers = getSubscribers(subscription.key)
        // A subscription already in the list, compared by equals, is neither added again nor
        // called back again.
        if (!subscribers.contains(subscription)) {
            subscribers.add(subscription)
            subscription.onSubscribeOrUpdate?.invoke()
        }

        return subscription
    }

    fun unsubscribe(subscription: UpdateSubscription) : UpdateSubscription {
        getSubscribers(subscription.key).remove(subscription)
        return subscription
    }
}
