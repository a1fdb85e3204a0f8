/*
 * Function object that takes any value, including null, and ignores it.
 */
package app.location2

object NoopConsumer : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // 空实现
    }
}
