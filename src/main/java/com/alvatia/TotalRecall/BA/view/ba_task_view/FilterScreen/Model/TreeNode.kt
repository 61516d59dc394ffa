package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.View.AndroidTreeView

/**
 * A node of the tree that AndroidTreeView shows: a value, its children in order, and the view
 * holder that draws it. Each child gets an id one above its latest sibling's, and [path] joins the
 * ids from the top level down with ":".
 */
class TreeNode(val value: Any?) {

    private val childList = ArrayList<TreeNode>()
    private var holder: BaseNodeViewHolder<*>? = null
    private var lastChildId = 0

    var id = 0
        private set

    var parent: TreeNode? = null
        private set

    var isSelected = false

    /** Set by the tree view as it expands and collapses the node. */
    var isExpanded = false
        internal set

    var clickListener: TreeNodeClickListener? = null
        private set

    var longClickListener: TreeNodeLongClickListener? = null
        private set

    val children: List<TreeNode>
        get() = childList

    val viewHolder: BaseNodeViewHolder<*>
        get() = holder ?: throw IllegalStateException("no view holder set for node $value")

    internal val hasViewHolder: Boolean
        get() = holder != null

    val path: String
        get() {
            val ids = ArrayList<String>()
            var node: TreeNode? = this
            while (node?.parent != null) {
                ids.add(node.id.toString())
                node = node.parent
            }
            return ids.reversed().joinToString(PATH_SEPARATOR)
        }

    fun addChild(childNode: TreeNode?): TreeNode {
        val child = requireNotNull(childNode) { "child node is null" }
        child.parent = this
        child.id = ++lastChildId
        childList.add(child)
        return this
    }

    /** Removes every child; the shown tree changes when the node is expanded again. */
    fun deleteAllChild() {
        for (child in childList) child.parent = null
        childList.clear()
    }

    fun setViewHolder(viewHolder: BaseNodeViewHolder<*>?): TreeNode {
        holder = viewHolder
        viewHolder?.mNode = this
        return this
    }

    fun setClickListener(listener: TreeNodeClickListener?): TreeNode {
        clickListener = listener
        return this
    }

    fun setLongClickListener(listener: TreeNodeLongClickListener?): TreeNode {
        longClickListener = listener
        return this
    }

    fun interface TreeNodeClickListener {
        fun onClick(node: TreeNode, value: Any?)
    }

    fun interface TreeNodeLongClickListener {
        fun onLongClick(node: TreeNode, value: Any?): Boolean
    }

    /**
     * Draws one node. [view] is the node's view from createNodeView followed by the container of its
     * children's views; it is made on first use and kept.
     */
    abstract class BaseNodeViewHolder<E>(protected val context: Context) {

        internal var mNode: TreeNode? = null
        internal var treeView: AndroidTreeView? = null
        internal var containerStyle = 0
        private var wrapper: LinearLayout? = null
        private var itemsView: LinearLayout? = null

        abstract fun createNodeView(node: TreeNode, value: E): View

        /** Called with true when the node is expanded and with false when it is collapsed. */
        open fun toggle(active: Boolean) {
        }

        @Suppress("UNCHECKED_CAST")
        val view: View
            get() {
                wrapper?.let { return it }
                val node = mNode ?: throw IllegalStateException("view holder is not attached to a node")
                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.VERTICAL
                val nodeContainer = FrameLayout(context)
                nodeContainer.addView(createNodeView(node, node.value as E))
                layout.addView(nodeContainer)
                val items = LinearLayout(context, null, 0, containerStyle)
                items.orientation = LinearLayout.VERTICAL
                items.visibility = View.GONE
                layout.addView(items)
                itemsView = items
                wrapper = layout
                return layout
            }

        /** The container that holds the children's views. */
        internal open val nodeItemsView: LinearLayout
            get() {
                view
                return itemsView!!
            }
    }

    companion object {
        const val PATH_SEPARATOR = ":"

        /** The invisible top of a tree; its children are the top level. */
        @JvmStatic
        fun root(): TreeNode = TreeNode(null)
    }
}
