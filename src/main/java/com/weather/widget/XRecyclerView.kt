/*
 * RecyclerView subclass that, on each scroll with a LinearLayoutManager, records the first visible
 * item's height, estimates a vertical offset from all recorded heights and passes it with dx and
 * dy to its own list of function listeners. A bit flag can make it refuse all touch dispatch. It
 * also offers an id-to-view lookup cache and a reflective helper that raises the fling threshold
 * of a ViewPager2's inner list.
 */
package com.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.log.Logger

open class XRecyclerView @JvmOverloads
        constructor(context: Context, attributeSet: AttributeSet?=null, def:Int = 0):RecyclerView(context, attributeSet, def){

    private val viewHeightManager by lazy {
        ItemHeightCache()
    }

    companion object{
        const val FLAG_DISABLE_TOUCH = 1
        const val FLAG_DISABLE_SCROLL = 2

        fun boostFlingVelocity(view: ViewPager2){
            // Reads the ViewPager2 field mRecyclerView by reflection. It then multiplies
            // mMinFlingVelocity, declared on that object's superclass, by ten (for example 50
            // becomes 500).
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            // The field is private, so access must be enabled before get can read it.
            field.isAccessible = true

            val recyclerView = field.get(view)
            val superClass = recyclerView.javaClass.superclass
            if(superClass != null){
                val min = superClass.getDeclaredField("mMinFlingVelocity")
                if(min != null){
                    min.isAccessible = true
                    val cur = min.getInt(recyclerView)
                    Logger.debug("获得判断最小滑动值：$cur")
                    min.set(recyclerView, cur*10)
                }
            }
        }
    }

    // Maps adapter position to the last height recorded for it; positions never recorded count as
    // 0, so offsets only include items that have been first visible during some scroll.
    class ItemHeightCache{
        private val heights = HashMap<Int, Int>()

        fun getItemHeight(position: Int): Int{
            return heights[position] ?: 0
        }

        fun getScrollOffset(toPosition: Int): Int{
            var offset = 0
            // With heights {0: 100, 1: 80} and toPosition 3, this sums 100 + 80 + 0 = 180.
            for(i in 0 until toPosition){
                offset += getItemHeight(i)
            }
            return offset
        }

        fun setItemHeight(position: Int, height: Int){
            heights[position] = height
        }
    }


    // Bit mask tested by dispatchTouchEvent; setFlag only ORs bits in.
    private var flags = 0

    fun addOnScrollListener(onscroll: (view: View, dataIndex: Int, distanceToStart: Int, scrollY: Int, dy: Int) -> Unit){
        scrollListeners.add(onscroll)
    }

    fun removeOnScrollListener(onscroll: (view: View, dataIndex: Int, distanceToStart: Int, scrollY: Int, dy: Int) -> Unit){
        // Removal matches by equality, so callers must pass the same function object they added.
        scrollListeners.remove(onscroll)
    }

    //是否禁用触摸监听
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When the bit is set, returning false means neither this view nor its children handle the
        // event.
        if((FLAG_DISABLE_TOUCH).and(flags) != 0){
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    private val scrollListeners = ArrayList<(view: View, dataIndex: Int, distanceToStart: Int, scrollY: Int, dy: Int) -> Unit>()
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if(layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).apply {
                // If nothing is visible this is RecyclerView.NO_POSITION; the view is then null,
                // height 0 is stored under that key and scrollY comes out 0.
                val findPosition = findFirstVisibleItemPosition()
                val itemView: View? = findViewByPosition(findPosition)
                val curItemHeight = itemView?.height ?: 0
                val curItemTop = itemView?.top ?: 0
                viewHeightManager.setItemHeight(findPosition, curItemHeight)

                // Example: first visible position 2, recorded heights 100 and 80 for positions 0
                // and 1, item top -30, gives 180 - (-30) = 210.
                val scrollY: Int = viewHeightManager.getScrollOffset(findPosition) - curItemTop

                // dx is passed as distanceToStart and dataIndex is always 0.
                scrollListeners.forEach {
                    //滚动监听
                    it.invoke(this@XRecyclerView, 0, dx, scrollY, dy)
                }
            }
        }
    }

    fun setFlag(flag: Int){
        flags = flag or flags
    }


    private var viewCache: HashMap<Int,View?>?=null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    // Misses and cached nulls both fall through to findViewById, so an id not found is searched
    // again on every call.
    open fun getCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![i]
        if(view == null){
            view = findViewById<View>(i)
            viewCache!![i] = view
        }
        return view
    }
}
