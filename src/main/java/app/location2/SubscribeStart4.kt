package app.location2

class SubscribeStart4(private val subscribe: DataLoader<*, *>) : () -> Unit {
    override fun invoke() {
        subscribe.notifyStart()
    }
}
