/*
 * Reads manifest meta-data bundles through PackageManager with GET_META_DATA, either for this
 * application's package or for a given activity's component. Both methods return null when no
 * meta-data is declared and pass NameNotFoundException up to the caller.
 */
package app.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import app.core.AppContext

/**
 * MetaData 读取器，读取ApplicationInfo 和 ActivityInfo的MetaData
 */
object MetaDataReader {

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationMetaData(): Bundle? {
        val applicationContext = AppContext.getApplication()
        val packageManager = applicationContext.packageManager
        // The lookup uses the package name from AppContext, so the result describes the running
        // app.
        val applicationInfo = packageManager.getApplicationInfo(
            AppContext.getPackageName(),
            PackageManager.GET_META_DATA
        )
        return applicationInfo.metaData
    }


    @Throws(PackageManager.NameNotFoundException::class)
    fun getActivityMetaData(activity: Activity): Bundle? {
        val packageManager = activity.packageManager
        val activityInfo = packageManager.getActivityInfo(
            activity.componentName,
            PackageManager.GET_META_DATA
        )
        return activityInfo.metaData
    }
}
