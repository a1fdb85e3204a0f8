/*
 * Ties every observe call to the one owner given at construction, so observers are removed when
 * that owner is destroyed.
 */
package app.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes LiveData for the lifetime of one owner.
 */
class LiveManager(private val owner: LifecycleOwner) {
    fun <T> observe(data: LiveData<T>, observer: Observer<T>) {
        data.observe(owner, observer)
    }
}
