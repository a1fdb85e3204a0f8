package app.location2

object SubscribeNoop6 : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
