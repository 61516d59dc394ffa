/*
 * Wraps a no-argument function as a click listener, calling it on every click and dropping its
 * result.
 */
package com.alvatia.util

import android.view.View

internal class SnackbarActionableIndListener(function: Function0<*>) : View.OnClickListener {
    private val function: Function0<*>

    init {
        this.function = function
    }

    override fun onClick(v: View) {
        function.invoke()
    }


}
