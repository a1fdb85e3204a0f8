/*
 * Lets a result handler cancel the request the result came from.
 */
package net.http.call.context

/** The running request a result is reported from. */
interface RequestContext {
    fun cancel()
}
