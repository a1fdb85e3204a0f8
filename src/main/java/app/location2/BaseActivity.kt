package app.location2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.core.AppViewModelProvider
import app.core.ViewInjector

/**
 * Base of the app's screens: inflates the layout named by @LayoutId, if any.
 */
open class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewInjector.inflate(this, layoutInflater, null)?.let { setContentView(it) }
    }

    fun context(): Context = this

    fun hostActivity(): Activity = this

    fun getActivity(): Activity = this

    fun <T : ViewModel> getViewModelAtApplication(modelClass: Class<T>): T =
        (application as AppViewModelProvider).getViewModelAtApplication(modelClass)
}
