/*
 * On load, logs the session's login flag, then calls onLoginSuccess when logged in or onError with
 * a PermissionException when not.
 */
package app.weather.common

import androidx.lifecycle.Lifecycle
import app.calendar.view.PermissionException
import app.calendar.view.UserSession
import app.location2.BasePresenter
import app.strings.StringDecoder
import app.log.Logger

class LoginStatePresenter(lifecycle: Lifecycle?) : BasePresenter(lifecycle) {

    override fun onLoad() {
        Logger.d(StringDecoder.decode("") + UserSession.isLoggedIn())
        if (UserSession.isLoggedIn()) {
            onLoginSuccess()
        } else {
            onError(PermissionException(StringDecoder.decode("")))
        }
    }
}
