/*
 * Shows one tree node as a row holding the value's text and an arrow icon, and switches the arrow
 * between right and down. createNodeView stores the arrow so that toggle can change it later, so
 * createNodeView must run first.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode
import com.alvatia.widgets.TypefaceTextView

class SimpleViewHolder(context: Context) : TreeNode.BaseNodeViewHolder<Any>(context) {
    private lateinit var arrowIcon: ImageView
    override fun createNodeView(node: TreeNode, value: Any): View {
        // Inflated without a parent, so the returned view is not attached to any container yet.
        val view = LayoutInflater.from(context).inflate(R.layout.root_treeview_item, null, false)
        val tvValue = view.findViewById<View>(R.id.title) as TypefaceTextView
        val arrowIcon = view.findViewById<View>(R.id.icon) as ImageView
        // The local arrow is copied to the field because toggle has no access to this view
        // otherwise.
        this.arrowIcon = arrowIcon
        tvValue.text = value.toString()
        return view
    }

    /**
     * A true argument shows the down arrow and false shows the right arrow. Calling this before
     * createNodeView throws because arrowIcon is still uninitialized.
     */
    override fun toggle(active: Boolean) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(active) {
                this.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_green_medium_24dp))
            } else {
                this.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_green_medium_24dp));
            }
        } else {
            if(active) {
                this.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_green_medium_24dp))
            } else {
                this.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_green_medium_24dp))
            }
        }
    }
}
