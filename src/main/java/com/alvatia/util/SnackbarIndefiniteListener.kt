/*
 * A single shared click listener whose onClick does nothing.
 */
package com.alvatia.util

import android.view.View

internal object SnackbarIndefiniteListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
