package com.alvatia.ui.expandableRecyclerView

/**
 * A row of an ExpandableRecyclerAdapter that can show its children (type C) beneath it.
 */
interface Parent<C> {
    /**
     * The children shown when this row is expanded; null counts as none.
     */
    fun getChildList(): List<C>?

    fun isInitiallyExpanded(): Boolean
}
