package app.location2

class SubscribeError12(private val subscribe: DataLoader<*, *>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        subscribe.notifyError(e)
    }
}
