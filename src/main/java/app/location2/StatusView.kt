/*
 * A status panel, inflated from a layout and hidden at first, whose logo, message, button and
 * background children are set through per-child setters. Each setter hides its child for a null
 * argument and shows it otherwise. Children are found through a lazy id cache. setError drives the
 * panel from an ErrorInfo, and the show helpers set content before making the panel visible.
 */
package app.location2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.strings.StringDecoder
import app.log.Logger
import app.util.ErrorInfo
import app.util.ResourceUtils
import java.util.HashMap

class StatusView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : FrameLayout(context, attributeSet, def) {
	init {
		// Attaching to this FrameLayout makes the inflated children findable by findCachedView.
		LayoutInflater.from(context).inflate(R.layout.wal_iadsn, this, true)
		visibility = View.GONE
	}

	/**
	 * Runs after init because initializers follow declaration order, so init must not fill the
	 * cache.
	 */
	private var viewCache:HashMap<Int, View?>? = null

	fun findCachedView(id:Int):View? {
		if(viewCache == null) viewCache = HashMap()
		var view = viewCache!![id]
		if(view == null){
			view = findViewById<View>(id)
			viewCache!![id] = view
		}
		return view
	}

	fun clearCache(){
		viewCache?.clear()
	}

	fun setError(error: ErrorInfo?) {
		// Only the panel is hidden; children keep their last visibility for the next show.
		if (error == null) {
			visibility = View.GONE
			return
		}
		Logger.log(StringDecoder.decode("") + gson.toJson(error))
		visibility = View.VISIBLE
		// The button is not touched, so one left visible by an earlier call stays.
		setLogo(R.drawable.wadb_baabbi)
		setMessage(error.msg)
		// the error type is read but no type has extra handling
		error.type.ordinal
	}

	/**
	 * A null resid hides the button.
	 */
	fun setButtonRes(resid:Int?, onclick: OnClickListener? = null){ setButton(if(resid == null) null else ResourceUtils.getString(resid), onclick) }
	fun setLogo(resid:Int?){
		if(resid == null) (findCachedView(R.id.view_Logo) as ImageView).visibility = View.GONE else {
			(findCachedView(R.id.view_Logo) as ImageView).visibility = View.VISIBLE
			(findCachedView(R.id.view_Logo) as ImageView).setImageResource(resid)
		}
	}

	fun setMessage(resid:Int?){ setMessage(if(resid == null) null else ResourceUtils.getString(resid)) }
	fun setMessage(text:String?){
		if(text == null) (findCachedView(R.id.view_Message) as TextView).visibility = View.GONE else {
			(findCachedView(R.id.view_Message) as TextView).visibility = View.VISIBLE
			(findCachedView(R.id.view_Message) as TextView).text = text
		}
	}

	/**
	 * A hidden button keeps whatever click listener it had before.
	 */
	fun setButton(text:String?, onclick: OnClickListener? = null){
		if(text == null) (findCachedView(R.id.view_Button) as TextView).visibility = View.GONE else {
			(findCachedView(R.id.view_Button) as TextView).visibility = View.VISIBLE
			(findCachedView(R.id.view_Button) as TextView).text = text
			(findCachedView(R.id.view_Button) as TextView).setOnClickListener(onclick)
		}
	}

	fun setShow(isShow:Boolean){ visibility = if(isShow) View.VISIBLE else View.GONE }

	fun setMessageColor(color:Int){ (findCachedView(R.id.view_Message) as TextView).setTextColor(color) }

	// empty loop without effect, then measureLayout()
	fun refreshLayout(){
		for (i in 0 until 93) { }
		measureLayout()
	}

	// empty loop without effect
	fun measureLayout(){
		for (i in 0 until 57) { }
	}

	fun setShowBackground(isShow:Boolean){ (findCachedView(R.id.view_Background) as ImageView).visibility = if(isShow) View.VISIBLE else View.GONE }

	/**
	 * A null msg or bttext hides that child, yet the panel is still made visible.
	 */
	fun showMessageWithButton(msg:String?, bttext:String?, onclick: OnClickListener? = null){
		setMessage(msg)
		setButton(bttext, onclick)
		setShow(true)
	}

	fun showMessage(msg:String?){
		setMessage(msg)
		setShow(true)
	}

	/**
	 * Panel visibility and the background child are left as they were.
	 */
	fun hideAllViews(){
		(findCachedView(R.id.view_Logo) as ImageView).visibility = View.GONE
		(findCachedView(R.id.view_Message) as TextView).visibility = View.GONE
		(findCachedView(R.id.view_Button) as TextView).visibility = View.GONE
	}

	// empty loop without effect
	fun resetCounters(){
		for (i in 0 until 18) { }
	}
}
