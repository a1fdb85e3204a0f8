package app.location2

class SubscribeStart9(private val subscribe: DataLoader<*, *>) : () -> Unit {
    override fun invoke() {
        subscribe.notifyStart()
    }
}
