/*
 * Turns taps on a RecyclerView's rows into OnItemClickListener calls. Intercepted touches are fed
 * to a GestureDetector, and the row under the touch point is reported when a single tap completes.
 * The listener only watches events and never claims them, so scrolling and child clicks behave as
 * before.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(context: Context, private val mListener: OnItemClickListener?) : RecyclerView.OnItemTouchListener {
    private var mGestureDetector: GestureDetector

    init {
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })
    }

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(e.x, e.y)
        // Because && short-circuits, the detector only sees events that land on a row while a
        // listener is set. The reported position can be RecyclerView.NO_POSITION (-1) for a row
        // that is being removed.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
        }
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
