/*
 * Gives node-list item providers typed access to their adapter as a BaseNodeAdapter, so subclasses
 * can use node operations without casting.
 */
package ui.node.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 节点条目提供者：只在所属适配器为 BaseNodeAdapter 时返回它，否则返回 null
 */

abstract class NodeItemProvider : BaseItemProvider<BaseNode>(){


    override fun getAdapter(): BaseNodeAdapter? {
        return super.getAdapter() as? BaseNodeAdapter
    }
}
