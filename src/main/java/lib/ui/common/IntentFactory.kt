/*
 * Builds an intent for the system's app details settings screen, pointing at the given context's
 * own package through a package URI.
 */
package lib.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentFactory {
    /** The system settings screen of this app. */
    fun settingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
