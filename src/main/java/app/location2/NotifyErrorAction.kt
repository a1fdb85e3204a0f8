/*
 * Function object that passes an error on to its loader's notifyError.
 */
package app.location2

class NotifyErrorAction(private val loader: DataLoader<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        loader.notifyError(e)
    }
}
