// Stand-in for the data-binding runtime's ViewDataBinding (not served): the base type that screens name as their binding.
package androidx.databinding;

/**
 * An empty body, unlike the library's class, which holds the bound root view.
 */
public abstract class ViewDataBinding {
}
