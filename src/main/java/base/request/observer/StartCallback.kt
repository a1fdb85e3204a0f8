/*
 * The listener RequestCall calls before it subscribes to a request.
 */
package base.request.observer

interface StartCallback {
    fun onStart()
}
