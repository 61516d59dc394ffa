/*
 * Hosts a RecyclerView with id activityRecyclerView and offers two setAdapter overloads, one for
 * PreviousActivityAdapter and one for CollectionActivityAdapter. Each sets a vertical
 * LinearLayoutManager and the adapter. The compiler picks the overload from the argument's
 * declared type. Both target the same RecyclerView, so the later call replaces the earlier
 * adapter.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.CollectionActivityAdapter
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.PreviousActivityAdapter

class PreviousActivityListView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Needs the layout inflated, as it looks up the child RecyclerView by id.
     */
    fun setAdapter(activity: Activity, adapter: PreviousActivityAdapter) {
        findViewById<RecyclerView>(R.id.activityRecyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.activityRecyclerView).adapter = adapter
    }

    /**
     * Same steps as the overload above; each call builds a fresh LinearLayoutManager, replacing
     * any set before.
     */
    fun setAdapter(activity: Activity, adapter: CollectionActivityAdapter) {
        findViewById<RecyclerView>(R.id.activityRecyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.activityRecyclerView).adapter = adapter
    }
}
