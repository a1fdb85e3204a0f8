package app.location2

class SubscribeError8(private val subscribe: DataLoader<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        subscribe.notifyError(e)
    }
}
