package app.location2

object SubscribeNoop1 : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
