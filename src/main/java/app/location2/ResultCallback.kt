package app.location2

/** Hears an activity result: request code, result code and data. */
interface ResultCallback<A, B, C> {
    fun setResult(code: A?, resultCode: B?, data: C?)
}
