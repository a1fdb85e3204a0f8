/*
 * A shared no-op function object, for places that require a () -> Unit callback.
 */
package app.location2

object EmptyAction : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
