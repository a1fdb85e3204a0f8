/*
 * Singleton callback whose invocation does nothing, usable as an empty action.
 */
package app.location2

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
