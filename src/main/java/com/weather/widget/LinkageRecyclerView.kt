/*
 * Keeps every constructed instance in one shared static list and scrolls them together. Each view
 * registers itself at construction, attaching one shared listener. When any instance reports a
 * scroll, that listener detaches itself from all instances, scrolls every other instance by the
 * reported deltas, then reattaches, so the scrolls it causes do not trigger another round of
 * syncing.
 */
package com.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LinkageRecyclerView @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet?=null, def:Int = 0):XRecyclerView(context, attributeSet, def){

    private var viewCache: HashMap<Int,View?>?=null

    init {
        // Registering from init puts each instance in the sync group as soon as it is constructed.
        register(this)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    // Misses and cached nulls both fall through to findViewById, so an id not found is searched
    // again on every call.
    override fun getCachedView(i: Int): View? {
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

    companion object{
        private val instances:ArrayList<LinkageRecyclerView> = ArrayList()

        /**
         * One shared object is needed so removeOnScrollListener(this) matches, by identity, the
         * listener that register added.
         */
        private val scrollSyncListener = ScrollSyncListener()

        fun register(view: LinkageRecyclerView){
            instances.add(view)
            view.addOnScrollListener(scrollSyncListener)
        }

        class ScrollSyncListener: ((View, Int, Int, Int, Int) -> Unit) {

            override operator fun invoke(view: View, dataIndex: Int, distanceToStart: Int, scrollY: Int, dy: Int) {
                onScrolledSync(view, dataIndex, distanceToStart, scrollY, dy)
            }

            fun onScrolledSync(view: View, dataIndex: Int, distanceToStart: Int, scrollY: Int, dy: Int){
                // 暂时取消所有的监听
                instances.forEach {
                    it.removeOnScrollListener(this)
                }

                // 除手动滚动的以外，全部一起滚动
                for(instance in instances) {
                    // 除被点击的以外，其他项目滚动
                    if(instance != view) {
                        // distanceToStart carries the dx from XRecyclerView.onScrolled, so a
                        // source scroll of dx 12, dy 0 moves each other instance 12 pixels
                        // horizontally.
                        instance.scrollBy(distanceToStart, dy)
                    }
                }

                // 重新监听
                instances.forEach {
                    it.addOnScrollListener(this)
                }
            }
        }


    }
}
