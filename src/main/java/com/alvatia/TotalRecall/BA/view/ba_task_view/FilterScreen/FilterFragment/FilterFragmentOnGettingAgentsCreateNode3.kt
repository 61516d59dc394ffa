/*
 * Handles an RxJava error by logging the current System.nanoTime value at info level under the tag
 * error; the Throwable goes unused.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import android.util.Log

import io.reactivex.functions.Consumer

internal object FilterFragmentOnGettingAgentsCreateNode3 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.i("error", System.nanoTime().toString())
    }
}
