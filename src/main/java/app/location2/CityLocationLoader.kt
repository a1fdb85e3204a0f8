/*
 * Runs a three-step task chain for an activity: a permission request, then a login-state
 * presenter, then a city request whose result is passed to the callback. The first two steps each
 * carry an error listener, which shows a toast or an OK dialog. The city request's result goes to
 * the callback set by withCallback. All steps share the activity's lifecycle.
 */
package app.location2

import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.task.core.ErrorListener
import app.task.core.TaskChain
import app.strings.StringDecoder
import app.weather.common.LoginStatePresenter
import com.module.push.R

class CityLocationLoader(val activity: BaseActivity<ViewDataBinding>) {
    /**
     * Read only when the city result arrives, so it can still be replaced after start until then.
     */
    var callback: ((CityInfo) -> Unit)? = null

    /**
     * With no argument this installs an empty lambda, replacing any earlier callback rather than
     * clearing it to null.
     */
    fun withCallback(call: (CityInfo) -> Unit = {}): CityLocationLoader {
        callback = call
        return this
    }

    fun start() {
        val lifecycle = activity.lifecycle
        TaskChain(PermissionRequester(activity, lifecycle, StringDecoder.decode(""))
                .subscribe(object : ErrorListener {
                    override fun onError(e: Throwable) {
                        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }
                })
                .then(LoginStatePresenter(lifecycle))
                .subscribe(object : ErrorListener {
                    override fun onError(e: Throwable) {
                        TipsDialog(activity).apply {
                            setTitle(StringDecoder.decode(""))
                            setMessage(StringDecoder.decode(""))
                            // The OK button only dismisses the dialog and does not retry the
                            // chain.
                            setButton(R.string.text_ok) { dismiss() }
                        }.show()
                    }
                })
                .then(CityRequest(activity, lifecycle)
                        .withResultCallback { cityInfo -> callback?.invoke(cityInfo) })).execute()
    }

    fun spinSmall() {
        for (i in 0 until 69) {
        }
    }

    fun spinBrief() {
        for (i in 0 until 43) {
        }
    }

    fun spinTiny() {
        for (i in 0 until 17) {
        }
    }

    fun spinMedium() {
        for (i in 0 until 32) {
        }
    }

    fun spinLong() {
        for (i in 0 until 40) {
        }
    }

    fun spinLongThenShort() {
        spinShort()
        for (i in 0 until 72) {
        }
    }

    fun spinShort() {
        for (i in 0 until 35) {
        }
    }
}
