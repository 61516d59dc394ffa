/*
 * Lets a ViewPager's swipe handling be switched off at run time: while paging is disabled, both
 * touch hooks return false without reaching ViewPager.
 */
package com.alvatia.TotalRecall.ESign

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The e-sign stepper's pager (id pager in activity_ba_esign). With paging disabled, swipes do not
 * move it, so the steps change only through setCurrentItem in code.
 */
class PagingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here leaves the touch events to the child pages, so taps on a step still
        // reach its views.
        return pagingEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // False means the event is not consumed and passes on to the parent.
        return pagingEnabled && super.onTouchEvent(ev)
    }
}
