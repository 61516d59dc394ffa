/*
 * Keeps a local isExpanded flag and reports each requested change to the adapter through
 * expansionListener; the adapter decides whether any rows move. A click chooses between collapse
 * and expand by reading the flag, so the flag must match the row.
 */
package com.alvatia.ui.expandableRecyclerView

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a parent row of an ExpandableRecyclerAdapter. expandView and collapseView ask the adapter
 * to show or hide the row's children; when shouldItemViewClickToggleExpansion is true a tap on the
 * row toggles them too.
 */
open class ParentViewHolder<P : Parent<C>, C>(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Set by the adapter when it creates this holder: gets the holder and the state asked for.
     */
    internal var expansionListener: ((ParentViewHolder<*, *>, Boolean) -> Unit)? = null

    /**
     * Kept in step by the adapter when it binds this holder, so a recycled holder shows the state
     * of its current row.
     */
    var isExpanded: Boolean = false
        internal set

    /**
     * A subclass returns false to stop row taps from toggling and can then call expandView or
     * collapseView from its own controls.
     */
    open fun shouldItemViewClickToggleExpansion(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        if (isExpanded) {
            collapseView()
        } else {
            expandView()
        }
    }

    fun expandView() {
        // The flag changes even before a listener is set. The adapter ignores a request for the
        // state the parent already has.
        isExpanded = true
        expansionListener?.invoke(this, true)
    }

    fun collapseView() {
        isExpanded = false
        expansionListener?.invoke(this, false)
    }
}
