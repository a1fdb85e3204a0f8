/*
 * The listener RequestCall hands the throwable to when a request fails.
 */
package base.request.observer

interface ErrorCallback {
    fun onError(t: Throwable)
}
