/*
 * Gives screens layout inflation through ViewInjector, view-model lookup at activity or
 * application scope, and two callback registries. Result callbacks are kept for the activity's
 * life, and every onActivityResult goes to all of them. Permission callbacks are keyed by request
 * code: requestPermission stores them before asking the system, and onRequestPermissionsResult
 * removes the pair and runs one half of it once. context, hostActivity, getActivity and getContext
 * all return the activity itself.
 */
package app.location2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AppContext
import app.core.AppViewModelProvider
import app.core.ViewInjector

/**
 * Base of the app's screens: inflates the layout named by @LayoutId, if any.
 */
open class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null view from ViewInjector leaves the content view unset, so the subclass must set
        // its own.
        ViewInjector.inflate(this, layoutInflater, null)?.let { setContentView(it) }
    }

    fun context(): Context = this

    fun hostActivity(): Activity = this

    fun getActivity(): Activity = this

    /**
     * Scoped to this activity, so a BaseFragment asking through getViewModelAtActivity gets the
     * same instance.
     */
    fun <T : ViewModel> getViewModelAtActivity(modelClass: Class<T>): T = ViewModelProvider(this).get(modelClass)

    /**
     * Throws ClassCastException if the Application does not implement AppViewModelProvider.
     */
    fun <T : ViewModel> getViewModelAtApplication(modelClass: Class<T>): T =
        (application as AppViewModelProvider).getViewModelAtApplication(modelClass)

    private val resultCallbacks = ArrayList<ResultCallback<Int, Int, Intent>>()
    /**
     * Keyed by request code; each pair is (onGranted, onDenied).
     */
    private val permissionCallbacks = HashMap<Int, Pair<() -> Any, () -> Unit>>()

    fun getContext(): Context = this

    /** Hears the activity results of this screen. */
    fun addResultCallback(callback: ResultCallback<Int, Int, Intent>) {
        resultCallbacks.add(callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Iterates a copy, so a callback may register another callback without a
        // ConcurrentModificationException.
        for (callback in ArrayList(resultCallbacks)) {
            callback.onResult(requestCode, resultCode, data)
        }
    }

    /**
     * True when the permissions are held. Else asks for them (onAsked runs first), answers with onGranted or
     * onDenied when the user has chosen, and returns false.
     */
    fun requestPermission(onGranted: () -> Any, onDenied: () -> Unit, onAsked: Runnable, requestCode: Int, vararg permissions: String): Boolean {
        if (checkPermissions(*permissions)) {
            return true
        }
        onAsked.run()
        // Stored before the system dialog opens. A second request with the same code before the
        // answer replaces this pair.
        permissionCallbacks[requestCode] = Pair(onGranted, onDenied)
        ActivityCompat.requestPermissions(this, permissions, requestCode)
        return false
    }

    fun requestPermissionsWith(onGranted: () -> Unit, onDenied: () -> Unit, vararg permissions: String) {
        // When already granted, requestPermission stores nothing and returns true, so onGranted
        // runs here directly. Otherwise it runs later from onRequestPermissionsResult under the
        // fixed code PERMISSIONS_REQUEST.
        if (requestPermission(onGranted, onDenied, Runnable {}, PERMISSIONS_REQUEST, *permissions)) {
            onGranted()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // remove makes each pair fire at most once; results for codes with no stored pair are
        // ignored.
        val callbacks = permissionCallbacks.remove(requestCode) ?: return
        // An empty grantResults counts as denial, as does any single permission that was not
        // granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callbacks.first()
        } else {
            callbacks.second()
        }
    }

    companion object {
        private const val PERMISSIONS_REQUEST = 2730

        /**
         * Checks against AppContext's context, not this activity. An empty permission list gives
         * true, because all() over nothing is true.
         */
        fun checkPermissions(vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(AppContext.getContext(), it) == PackageManager.PERMISSION_GRANTED
        }

        fun checkPermission(vararg permissions: String): Boolean = checkPermissions(*permissions)
    }
}
