/*
 * Generic result callback; BaseActivity uses it with Int, Int and Intent, each possibly null.
 */
package app.location2

/** Hears an activity result: request code, result code and data. */
interface ResultCallback<A, B, C> {
    fun onResult(code: A?, resultCode: B?, data: C?)
}
