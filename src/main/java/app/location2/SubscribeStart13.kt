package app.location2

class SubscribeStart13(private val subscribe: DataLoader<*, *>) : () -> Unit {
    override fun invoke() {
        subscribe.notifyStart()
    }
}
