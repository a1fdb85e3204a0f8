/*
 * Cycles through the ids by call count modulo size: with three ids, the fourth fetch gets the
 * first id again.
 */
package app.weather.common

import app.common.function.Action

/**
 * Hands out the given ids in turn, one per fetch.
 */
class AllotManager<T>(private val ids: Array<T>) {
    private var next = 0

    fun fetchAd(action: Action<T>) {
        if (ids.isEmpty()) return
        val id = ids[next % ids.size]
        next++
        action.call(id)
    }
}
