/*
 * The listener RequestCall calls when a request ends, whether it succeeded or failed.
 */
package base.request.observer

interface SubscriberCallback {
    fun onComplete()
}
