/*
 * Tracks whether the version registered under a key has changed since the last check.
 */
package app.util

import app.location2.VersionRegistry
import app.strings.StringDecoder

data class UpdateSubscription(
    val key: String,
    val onSubscribeOrUpdate: (() -> Unit)? = null,
) {
    private var lastHash = 0
    fun hasChanged(): Boolean {
        val newHash = VersionRegistry.getVersion(key)
        // Returns the comparison and then stores the new value. Starting from 0, the first call is
        // true unless the version is 0, and an unchanged second call is false.
        return (lastHash != newHash).apply { lastHash = newHash }
    }

    override fun toString(): String {
        return StringDecoder.decode("") + key + StringDecoder.decode("") + onSubscribeOrUpdate + StringDecoder.decode("")
    }

}
