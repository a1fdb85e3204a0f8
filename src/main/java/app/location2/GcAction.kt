/*
 * Singleton callback asking the runtime to run garbage collection when invoked.
 */
package app.location2

object GcAction : () -> Unit {
    override fun invoke() { System.gc() }
}
