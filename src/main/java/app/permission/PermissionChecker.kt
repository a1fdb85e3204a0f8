/*
 * Asks ContextCompat about each permission against the application context. With no permissions
 * passed, all() is true, so the call reports them granted.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core.AppContext

object PermissionChecker {

    /** Whether every one of the permissions is granted. */
    fun isGranted(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(AppContext.getContext(), it) == PackageManager.PERMISSION_GRANTED
    }
}
