/*
 * Receives a Throwable from an RxJava stream and does nothing with it.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import io.reactivex.functions.Consumer

internal object FilterFragmentOnGettingAgentsCreateNode5 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
