/*
 * Receives a request's result along with its RequestContext, which can cancel that request.
 */
package net.http.call.callback

import net.http.call.context.RequestContext

interface ResultCallback<T> {
    fun onResult(context: RequestContext, t: T?)
}
