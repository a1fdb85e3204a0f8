/*
 * onCreateView inflates through ViewInjector. onViewCreated then builds the binding and calls the
 * subclass hook, so subclasses do view setup in onCreatedAfterContextAccess, where mViewDataBind
 * is ready. View models resolve against the hosting activity's store or the Application's.
 */
package app.location2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ActivityViewModelProvider
import app.core.AppViewModelProvider
import app.core.ViewInjector
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's fragments: inflates the layout named by @LayoutId, binds it with the binding class
 * named as the type argument (its static bind(View)), then calls onCreatedAfterContextAccess.
 */
open class BaseFragment<B : ViewDataBinding> : Fragment(), ActivityViewModelProvider {

    lateinit var mViewDataBind: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewInjector.inflate(this, inflater, container)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the type argument from the direct superclass only. A subclass of a subclass, or a
        // type argument that is not a plain class, gives null and no binding.
        val type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
        // For the raw ViewDataBinding type no binding is made, and reading mViewDataBind then
        // throws UninitializedPropertyAccessException.
        if (type != null && type != ViewDataBinding::class.java) {
            // bind is static, so invoke is given a null receiver.
            mViewDataBind = type.getMethod("bind", View::class.java).invoke(null, view) as B
        }
        onCreatedAfterContextAccess(view, savedInstanceState)
    }

    open fun onCreatedAfterContextAccess(container: View, savedInstanceState: Bundle?) {
    }

    override fun <T : ViewModel> getViewModelAtActivity(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity()).get(modelClass)

    override fun <T : ViewModel> getViewModelAtApplication(modelClass: Class<T>): T =
        (requireActivity().application as AppViewModelProvider).getViewModelAtApplication(modelClass)
}
