/*
 * Frame layout that shows user documents in a child RecyclerView, which setAdapter wires up with a
 * vertical linear layout.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.UserDocsAdapter

class DocumentsListView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    /**
     * Expects a RecyclerView with id docRecyclerView already among this view's children; the
     * layout manager is set before the adapter.
     */
    fun setAdapter(activity: Activity, adapter: UserDocsAdapter) {
        findViewById<RecyclerView>(R.id.docRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        findViewById<RecyclerView>(R.id.docRecyclerView).apply {
            this.adapter = adapter
        }

    }

}
