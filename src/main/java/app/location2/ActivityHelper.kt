/*
 * Finds the Activity behind any Context and builds on it: lifecycle lookup, binding callbacks to
 * lifecycle events, liveness checks, and checking whether a package and class pair resolves to an
 * activity. Callbacks and bind feed bindLifecycle, which goes through findLifecycle and then
 * findActivity. A context that does not unwrap to a LifecycleOwner activity therefore registers
 * nothing. getActivity and getApplication accept nullable contexts but throw on null through
 * requireNotNull in their private helpers.
 */
package app.location2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.AppContext
import app.core.callback.DismissCallback

object ActivityHelper {

    /**
     * Mutable holder for optional per-event callbacks; bind reads each field once when it is
     * called, so changing a field afterwards does not affect an observer that was already added.
     */
    class Callbacks {
        var onDestroy: DismissCallback? = null
        var onAny: DismissCallback? = null
        var onCreate: DismissCallback? = null
        var onStart: DismissCallback? = null
        var onStop: DismissCallback? = null
        var onResume: DismissCallback? = null
        var onPause: DismissCallback? = null
    }

    // 绑定生命周期
    fun bind(context: Context, source: Callbacks) {
        bindLifecycle(
            context,
            source.onDestroy,
            source.onAny,
            source.onCreate,
            source.onStart,
            source.onStop,
            source.onResume,
            source.onPause,
        )
    }

    /**
     * Each call adds a new observer, so binding twice to the same context makes each event run
     * both sets of callbacks.
     */
    fun bindLifecycle(
        context: Context,
        onDestroy: DismissCallback? = null,
        onAny: DismissCallback? = null,
        onCreate: DismissCallback? = null,
        onStart: DismissCallback? = null,
        onStop: DismissCallback? = null,
        onResume: DismissCallback? = null,
        onPause: DismissCallback? = null,
    ) {
        // The safe call turns this into a no-op when no lifecycle is found, for example for a
        // plain application context.
        findLifecycle(context)?.addObserver(object : GenericLifecycleObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Each event runs only its matching callback, and an event whose callback is null
                // does nothing.
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> onDestroy?.call()
                    Lifecycle.Event.ON_ANY -> onAny?.call()
                    Lifecycle.Event.ON_CREATE -> onCreate?.call()
                    Lifecycle.Event.ON_START -> onStart?.call()
                    Lifecycle.Event.ON_STOP -> onStop?.call()
                    Lifecycle.Event.ON_RESUME -> onResume?.call()
                    Lifecycle.Event.ON_PAUSE -> onPause?.call()
                    else -> {}
                }
            }
        })
    }


    //查找Activity
    fun findActivity(context: Context): Activity? {
        if (context is Activity) return context
        var ctext: Context = context
        var index = 0
        // Walks down the baseContext links and returns null once the chain reaches a context that
        // is not a wrapper; for example, a wrapper whose base is an Activity returns that Activity
        // after one step.
        while (ctext is ContextWrapper) {
            if (ctext !is Activity) {
                // index counts the unwrapping steps, so the search gives up after 16 steps without
                // finding an Activity.
                if (index > 15) return null
                ctext = ctext.baseContext
                index++
            } else return ctext
        }
        return null
    }

    //查找ComponentActivity
    fun findComponentActivity(from: Context): ComponentActivity? {
        return findActivity(from) as? ComponentActivity
    }

    // 查找生命周期
    fun findLifecycle(context: Context): Lifecycle? {
        // Only an Activity that implements LifecycleOwner gives a lifecycle; a plain Activity
        // gives null.
        return (findActivity(context) as? LifecycleOwner)?.lifecycle
    }

    fun isActivityAlive(act: Activity?): Boolean {
        return when {
            act == null -> false
            // isDestroyed exists only from API 17, so older devices fall back to the finishing
            // check alone.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> !act.isFinishing && !act.isDestroyed
            else -> !act.isFinishing
        }
    }

    /**
     * Returns true only when all three separate resolution queries find a match for the explicit
     * component, and it uses the application from AppContext rather than a caller's context.
     */
    fun isActivityResolvable(pkg: String, cls: String): Boolean {
        val intent = Intent()
        intent.setClassName(pkg, cls)
        val context = AppContext.getApp()
        return context.packageManager.resolveActivity(intent, 0) != null &&
                intent.resolveActivity(context.packageManager) != null &&
                context.packageManager.queryIntentActivities(intent, 0).size != 0
    }

    fun getActivity(context: Context?): Activity? {
        return unwrapActivity(context)
    }

    fun getApplication(context: Context?): Application {
        return toApplication(context)
    }

    private fun unwrapActivity(context: Context?): Activity? {
        // Throws IllegalArgumentException for a null context, so getActivity throws on null input
        // instead of returning null.
        requireNotNull(context)
        if (context is FragmentActivity) return context
        if (context is Activity) return context
        // Recursion descends into baseContext only while that base has a non-null
        // applicationContext; otherwise the result is null.
        if (context is ContextWrapper && context.baseContext.applicationContext != null) {
            return unwrapActivity(context.baseContext)
        }
        return null
    }

    private fun toApplication(context: Context?): Application {
        requireNotNull(context)
        return if (context is Application) {
            context
        } else {
            // Casts the application context to Application, so a context of any other type makes
            // the cast throw ClassCastException.
            context.applicationContext as Application
        }
    }
}
