/*
 * Resolves the Activity or Application behind a Context, and both public methods delegate to
 * private helpers that reject a null context with IllegalArgumentException.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.strings.StringDecoder

/**
 * 工具类
 *
 */
object ActivityResolver {
    fun getActivity(context: Context?): Activity? {
        return findActivity(context)
    }

    fun getApplication(context: Context?): Application {
        return findApplication(context)
    }

    /**
     * From context, find Activity recursively.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context == null)
            throw IllegalArgumentException(StringDecoder.decode(""))
        if (context is FragmentActivity)
            return context
        if (context is Activity)
            return context
        // Unwraps one ContextWrapper layer at a time and recurses on its base context; a context
        // that is neither an Activity nor a wrapper yields null.
        if (context is ContextWrapper && (context.baseContext.applicationContext != null)) {
            return findActivity(context.baseContext)
        }
        return null
    }

    /**
     * From context, find Application.
     */
    private fun findApplication(context: Context?): Application {
        if (context == null)
            throw IllegalArgumentException(StringDecoder.decode(""))
        // Any other context is resolved through applicationContext, and the cast throws
        // ClassCastException if that is not an Application.
        return if (context is Application)
            context
        else
            context.applicationContext as Application
    }
}
