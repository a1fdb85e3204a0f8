/*
 * Required handlers for a load's start, error, success and completion.
 */
package app.cache.load

data class LoadCallbacks<T>(
        val onStart: () -> Unit,
        val onError: (Throwable) -> Unit,
        val onSucceed: (T) -> Unit,
        val onComplete: () -> Unit)
