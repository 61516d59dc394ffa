/*
 * Hosts a RecyclerView with id emiListView inside a FrameLayout and injects itself into the app
 * component once inflated. setAdapter gives the list a vertical LinearLayoutManager and the passed
 * EmiListAdapter. It must run after inflation, since it looks up the child by id.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R

class EmiListView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The !! throws if the app component is still null when inflation finishes.
        App.getAppComponent()!!.inject(this)
    }

    fun setAdapter(activity: Activity, adapter: EmiListAdapter) {
        findViewById<RecyclerView>(R.id.emiListView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.emiListView).adapter = adapter
    }
}
