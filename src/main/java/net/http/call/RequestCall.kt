/*
 * Callbacks are registered first; execute then runs every start callback on the calling thread,
 * subscribes on the IO scheduler and delivers results on the main thread. Each item goes to the
 * single result callback. An error goes to every error callback and then every complete callback,
 * so complete runs after both success and failure. The subscription is kept so that cancel,
 * whether called directly or on the lifecycle's destroy, disposes it and stops later deliveries.
 */
package net.http.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.calendar.view.ApiCallback
import base.request.observer.ErrorCallback
import base.request.observer.StartCallback
import base.request.observer.SubscriberCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.http.call.callback.ResultCallback
import net.http.call.context.RequestContext

/**
 * Runs one server call in the background and reports on the main thread: onStart, then the result
 * callback or onError, then onComplete. A reply that says it failed (ApiCallback.Result) is an error.
 * Cancelled when the lifecycle given is destroyed.
 */
class RequestCall<T>(private val observable: Observable<T>, private val lifecycle: Lifecycle? = null) : RequestContext {

    /**
     * Only one result callback is kept; setting another replaces it.
     */
    private var resultCallback: ResultCallback<T>? = null
    private val startCallbacks = ArrayList<StartCallback>()
    private val errorCallbacks = ArrayList<ErrorCallback>()
    private val completeCallbacks = ArrayList<SubscriberCallback>()
    private var disposable: Disposable? = null

    fun setResultCallback(callback: ResultCallback<T>): RequestCall<T> {
        resultCallback = callback
        return this
    }

    fun addObserver(observer: StartCallback): RequestCall<T> {
        startCallbacks.add(observer)
        return this
    }

    fun addObserver(observer: ErrorCallback): RequestCall<T> {
        errorCallbacks.add(observer)
        return this
    }

    fun addObserver(observer: SubscriberCallback): RequestCall<T> {
        completeCallbacks.add(observer)
        return this
    }

    fun execute(): RequestCall<T> {
        // Start callbacks run before subscribing, on whatever thread calls execute.
        startCallbacks.forEach { it.onStart() }
        disposable = observable
            .map {
                // A failed reply is turned into an exception, so it takes the error path instead
                // of reaching the result callback; code 5 with message "busy" becomes "5 busy".
                if (it is ApiCallback.Result && !it.isSucceed()) {
                    throw IllegalStateException("${it.getCode()} ${it.getMsg()}")
                }
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t -> resultCallback?.onResult(this, t) },
                { e ->
                    errorCallbacks.forEach { it.onError(e) }
                    completeCallbacks.forEach { it.onComplete() }
                },
                { completeCallbacks.forEach { it.onComplete() } })
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel()
            }
        })
        return this
    }

    /**
     * Before execute there is no subscription yet, so cancel does nothing.
     */
    override fun cancel() {
        disposable?.dispose()
    }
}
