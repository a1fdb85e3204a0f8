/*
 * A chain step that asks the location provider held by WeatherManager for the current location and
 * reports through one dialog. The dialog appears when the task starts and offers cancel while
 * waiting. It is rewritten in place on error or success. On success the task completes at once,
 * but the city info reaches resultCallback only when the user presses the dialog's button.
 */
package app.location2

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.task.core.StartListener
import app.strings.StringDecoder
import app.weather.request.LifecycleBinder
import app.weather.request.ResponseErrorListener
import com.module.push.R

class CityRequest(val activity: BaseActivity<ViewDataBinding>, lifecycle: Lifecycle?) : BaseRequest(lifecycle) {

    /**
     * Fetched once at construction; if it is null, start attaches no listener.
     */
    var locationProvider: LifecycleBinder?
    var resultCallback: ((CityInfo) -> Unit)? = null

    /**
     * Although lazy, the init block touches it, so the dialog is built during construction.
     */
    val dialog: TipsDialog by lazy {
        TipsDialog(activity).apply {
            setLogo(R.drawable.ic_dialog_logo_1)
        }
    }

    init {
        locationProvider = WeatherManager.instance.getLocationProvider()
        dialog.apply {
            setTitle(StringDecoder.decode(""))
            setMessage(StringDecoder.decode(""))
            setButton(R.string.text_cancel) {
                // Cancels the request task itself, not only the dialog.
                this@CityRequest.cancel()
                dismiss()
            }
        }
        subscribe(object : StartListener {
            override fun onStart() {
                dialog.show()
            }
        })
    }

    fun withResultCallback(callback: (CityInfo) -> Unit): CityRequest {
        resultCallback = callback
        return this
    }

    override fun start() {
        locationProvider?.attach(object : ResponseErrorListener {
            override fun onError(response: ErrorResponse) {
                dialog.apply {
                    // Only a finished attempt makes the dialog cancellable; while waiting it
                    // offers just the cancel button.
                    setCancelable(true)
                    setTitle(StringDecoder.decode(""))
                    setMessage(response.msg)
                    setButton(R.string.text_ok) { dismiss() }
                }
                // The dialog stays open with the provider's message after the task fails, until
                // the user dismisses it.
                fail(IllegalStateException(StringDecoder.decode("")))
            }

            override fun onDetail(geoLocation: GeoLocation) {
                dialog.apply {
                    setCancelable(true)
                }
                // Completion comes before the user confirms, so the next chain step does not wait
                // for the button.
                complete()
                val cityInfo = CityInfo(geoLocation)
                dialog.apply {
                    setTitle(StringDecoder.decode(""))
                    setMessage(StringDecoder.decode("") + cityInfo.cityManagerList_CityDetail)
                    setButton(StringDecoder.decode("")) {
                        dismiss()
                        // Dismisses first, then hands the city info to the caller.
                        resultCallback?.invoke(cityInfo)
                    }
                }
            }
        }, lifecycle)
    }

    fun idleWait() {
        for (i in 0..0xf) {
        }
    }

    fun idleWaitTwice() {
        idleWait()
        for (i in 0..0x3e) {
        }
        idleWait()
    }

}
