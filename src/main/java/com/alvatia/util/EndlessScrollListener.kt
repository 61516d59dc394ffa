/*
 * Turns RecyclerView scroll events into page requests, keeping the page number and two flags that
 * stop duplicate loads and loads past the end.
 */
package com.alvatia.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages a list: when the user scrolls near the end, onLoadMore asks for the next page. The caller
 * loads page 1 itself and reports each page's result through apiSuccess (with the number of items
 * the page brought; 0 ends the paging) or apiFailure (the same page is asked for again on the
 * next scroll). reset starts over from page 1.
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    var currentPage = FIRST_PAGE
        private set
    private var loading = false
    private var hasMore = true

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Ignores upward or zero-distance scrolls, scrolls while a page is still pending, and any
        // scroll after paging has ended.
        if (dy <= 0 || loading || !hasMore) return
        // Only LinearLayoutManager and its subclasses, grids included, can trigger loading.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With 20 items, the last visible index must reach 17 (20 - 3); the page then goes from 1
        // to 2 and onLoadMore(2) runs.
        if (lastVisible >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
            loading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    fun apiSuccess(itemCount: Int) {
        loading = false
        if (itemCount <= 0) hasMore = false
    }

    fun apiFailure() {
        loading = false
        // When page 3 fails, currentPage falls back to 2, so the next trigger asks for page 3
        // again; the page never drops below 1.
        if (currentPage > FIRST_PAGE) currentPage--
    }

    fun reset() {
        currentPage = FIRST_PAGE
        loading = false
        hasMore = true
    }

    companion object {
        private const val FIRST_PAGE = 1
        private const val VISIBLE_THRESHOLD = 3
    }
}
