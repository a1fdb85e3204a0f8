/*
 * Requests runtime permissions for an activity and reports the outcome through RequesterBase's
 * handleGranted or handleError. When BaseActivity.checkPermissions already reports the permissions
 * granted, success is reported at once. Otherwise the activity asks the user and routes the answer
 * to the same two handlers.
 */
package app.location2

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.calendar.view.PermissionException

class PermissionRequester(
    val activity: BaseActivity<ViewDataBinding>,
    lifecycle: Lifecycle?,
    vararg val permissions: String
) : RequesterBase(lifecycle) {

    override fun requestPermissions() {
        val granted = BaseActivity.checkPermissions(*permissions)
        if (granted) {
            handleGranted()
        } else {
            // On denial, the failure becomes a PermissionException carrying the localized
            // permission tip, so handleError receives a readable reason.
            activity.requestPermissionsWith({ handleGranted() },
                { handleError(PermissionException(activity.getString(com.weatherrada.adway.R.string.get_permissions_tip))) }, *permissions)
        }
    }

    // Idle loops without any effect
    fun idleCheck() {
        for (i in 0 until 84) {
        }
    }

    fun idleBlock() {
        for (i in 0 until 60) {
        }
    }

    fun idleEnd() {
        for (i in 0 until 73) {
        }
    }

    fun idleStart() {
        for (i in 0 until 93) {
        }
        idleEnd()
    }

}
