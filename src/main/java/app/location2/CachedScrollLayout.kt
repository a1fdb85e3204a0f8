/*
 * Extends the consecutive-scroller layout with a lazily built id-to-view map, so repeated
 * findCachedView calls skip the view-tree search. Entries are never refreshed by themselves, so
 * clearCache has to run after children behind cached ids are replaced, or stale views come back.
 */
package app.location2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import java.util.HashMap

class CachedScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConsecutiveScrollerLayout(context, attrs, defStyle) {
	/**
	 * Stays null until the first lookup creates it.
	 */
	private var viewCache:HashMap<Int, View?>? = null

	fun findCachedView(id:Int):View? {
		if(viewCache == null) viewCache = HashMap()
		var view = viewCache!![id]
		// A missing id stores null, which reads back as a miss, so absent ids are searched again
		// on every call.
		if(view == null){
			view = findViewById<View>(id)
			viewCache?.put(id, view)
		}
		return view
	}

	fun clearCache(){
		viewCache?.clear()
	}

	// empty loop without effect, then once more
	fun refreshScroll(again: Boolean = true) {
		for (i in 0 until 96) { }
		if (again) refreshScroll(false)
	}
}
