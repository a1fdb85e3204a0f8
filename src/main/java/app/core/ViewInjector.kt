/*
 * Reads the LayoutId and MenuId annotations from an object's runtime class by reflection, to
 * inflate its layout or return its ids.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInjector {

    fun <T: Any> getLayoutId(target: T): Int {
        // Returns -1 when the class lacks LayoutId.
        return target::class.java.getAnnotation(LayoutId::class.java)?.value ?: -1
    }

    fun <T: Any> inflate(target: T, inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflateWithAttach(target, inflater, container, false)
    }

    fun <T: Any> inflateWithAttach(target: T, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): View? {
        // Without a LayoutId annotation nothing is inflated and null is returned.
        val layoutId = target::class.java.getAnnotation(LayoutId::class.java)?.value ?: return null

        return inflater.inflate(layoutId, container, attach)
    }

    fun <T: Any> getMenuId(target: T): Int {
        return target::class.java.getAnnotation(MenuId::class.java)?.value ?: -1
    }
}
