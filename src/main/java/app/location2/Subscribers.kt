/*
 * Builds ready-made callback sets for a loader: one that writes each event to the log under a tag,
 * and one that shows a loading dialog and later dismisses it.
 */
package app.location2

import android.content.Context
import app.cache.load.MutableLoadCallbacks
import app.calendar.view.LoadingDialog
import app.strings.StringDecoder
import app.log.Logger

object Subscribers {

    /**
     * 输出请求信息到Console
     */
    fun <T> createLogSubscriber(tag: String = StringDecoder.decode("")): MutableLoadCallbacks<T> = MutableLoadCallbacks({
        Logger.log(tag, StringDecoder.decode(""))
    }, {
        // This handler gets a throwable, so it logs the message and also prints the stack trace.
        Logger.log(tag, StringDecoder.decode("") + it.message + ")")
        it.printStackTrace()
    }, {
        Logger.log(tag, StringDecoder.decode("") + gson.toJson(it) + ")")
    }, {
        Logger.log(tag, StringDecoder.decode(""))
    }, {
        Logger.log(tag, StringDecoder.decode("") + gson.toJson(it) + ")")
    })

    fun <T> createWaitDialogSubscriber(context: Context): MutableLoadCallbacks<T> {
        // Lazy, so the dialog is built by whichever callback first touches it; each factory call
        // gets its own dialog.
        val dialog: LoadingDialog by lazy { LoadingDialog(context) }
        return MutableLoadCallbacks({
            dialog.show()
        }, null, null, {
            dialog.dismiss()
        })
    }

    fun settleTwice() {
        settleSmall()
        repeat(54) { }
        settleSmall()
    }

    fun settleSmall() {
        repeat(75) { }
    }
}
