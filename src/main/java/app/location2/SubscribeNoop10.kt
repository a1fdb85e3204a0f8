package app.location2

object SubscribeNoop10 : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
