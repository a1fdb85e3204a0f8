package app.location2

class SubscribeError3(private val subscribe: DataLoader<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        subscribe.notifyError(e)
    }
}
