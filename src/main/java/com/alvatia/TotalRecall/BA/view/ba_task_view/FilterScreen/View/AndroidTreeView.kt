/*
 * Renders a TreeNode tree as nested LinearLayouts in a ScrollView and keeps them in step with each
 * node's expanded flag. The view getter hands the root a holder whose items container is the
 * top-level list. expandNode then fills a node's container from its children and recurses into
 * those already expanded, while collapseNode only hides the container. Row clicks end in
 * toggleNode, so taps and code take the same path.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.View

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView

import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode

/**
 * Shows a TreeNode tree as nested views: the root's children at the top level, each node's
 * children below it once it is expanded. A click on a node calls its click listener and then
 * expands or collapses it; a long click calls its long click listener. Nodes without a view holder
 * get one of the default class, made with its (Context) constructor.
 */
class AndroidTreeView(private val context: Context, private val root: TreeNode) {

    /**
     * Stays null until setDefaultViewHolder is called, and a node without its own holder then
     * makes holderFor throw.
     */
    private var defaultViewHolderClass: Class<out TreeNode.BaseNodeViewHolder<*>>? = null
    private var use2dScroll = false
    private var containerStyle = 0
    private var useDefaultAnimation = false
    private var treeView: View? = null

    fun setDefaultViewHolder(viewHolder: Class<out TreeNode.BaseNodeViewHolder<*>>) {
        defaultViewHolderClass = viewHolder
    }

    /** Scroll both ways, for deep trees wider than the screen; takes effect for a view not yet made. */
    fun setUse2dScroll(use2dScroll: Boolean) {
        this.use2dScroll = use2dScroll
    }

    /** The style of each children container, e.g. its left padding that indents a level. */
    fun setDefaultContainerStyle(style: Int) {
        containerStyle = style
    }

    fun setDefaultAnimation(defaultAnimation: Boolean) {
        useDefaultAnimation = defaultAnimation
    }

    val view: View
        get() {
            // The view is built once, so later reads return the same ScrollView and settings
            // changed after the first read do not rebuild it.
            treeView?.let { return it }
            val items = LinearLayout(context, null, 0, containerStyle)
            items.orientation = LinearLayout.VERTICAL
            // The root's own row is never added to any container; only its items view, the
            // top-level list, is used.
            root.setViewHolder(object : TreeNode.BaseNodeViewHolder<Any?>(context) {
                override fun createNodeView(node: TreeNode, value: Any?): View = View(context)
                override val nodeItemsView: LinearLayout
                    get() = items
            })
            expandNode(root)
            val content: View = if (use2dScroll) {
                val horizontal = HorizontalScrollView(context)
                horizontal.addView(items, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                horizontal
            } else items
            val scroll = ScrollView(context)
            scroll.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            treeView = scroll
            return scroll
        }

    fun toggleNode(node: TreeNode) {
        if (node.isExpanded) collapseNode(node) else expandNode(node)
    }

    fun expandNode(node: TreeNode) {
        node.isExpanded = true
        val holder = node.viewHolder
        val items = holder.nodeItemsView
        // Children are rebuilt on each expand, so the list shows any children added since the last
        // one. Holders stay on their nodes, so the row views are reused.
        items.removeAllViews()
        holder.toggle(true)
        for (child in node.children) {
            addNode(items, child)
            // If child A was expanded and has an expanded child B, re-expanding the parent shows
            // A's and B's children again.
            if (child.isExpanded) expandNode(child)
        }
        items.visibility = View.VISIBLE
    }

    fun collapseNode(node: TreeNode) {
        node.isExpanded = false
        val holder = node.viewHolder
        // Rows stay attached while hidden, and the next expand clears and rebuilds them.
        holder.nodeItemsView.visibility = View.GONE
        holder.toggle(false)
    }

    private fun addNode(container: ViewGroup, node: TreeNode) {
        val holder = holderFor(node)
        // These are set before holder.view is read below, so a holder that builds its row on that
        // read already has them.
        holder.treeView = this
        holder.containerStyle = containerStyle
        val nodeView = holder.view
        (nodeView.parent as? ViewGroup)?.removeView(nodeView)
        container.addView(nodeView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        nodeView.setOnClickListener {
            node.clickListener?.onClick(node, node.value)
            // The listener runs first and sees the node's state before the toggle; a leaf expands
            // to an empty list.
            toggleNode(node)
        }
        nodeView.setOnLongClickListener {
            // With no listener this returns false, which leaves the long click unconsumed.
            node.longClickListener?.onLongClick(node, node.value) ?: false
        }
    }

    private fun holderFor(node: TreeNode): TreeNode.BaseNodeViewHolder<*> {
        if (!node.hasViewHolder) {
            val type = defaultViewHolderClass ?: throw IllegalStateException("no view holder for node ${node.value}")
            node.setViewHolder(type.getConstructor(Context::class.java).newInstance(context))
        }
        return node.viewHolder
    }
}
