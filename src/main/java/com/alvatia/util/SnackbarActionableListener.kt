/*
 * Turns a no-argument function into a click listener that calls it on every click and ignores what
 * it returns.
 */
package com.alvatia.util

import android.view.View

internal class SnackbarActionableListener(function: Function0<*>) : View.OnClickListener {
    private val function: Function0<*>

    init {
        this.function = function
    }

    override fun onClick(v: View) {
        function.invoke()
    }
}
