/*
 * Function object that calls its loader's notifyStart when invoked.
 */
package app.location2

class NotifyStartAction(private val loader: DataLoader<*, *>) : () -> Unit {
    override fun invoke() {
        loader.notifyStart()
    }
}
