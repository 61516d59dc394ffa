/*
 * Forwards each view click to the given onAction callback and ignores which view was clicked.
 */
package com.alvatia.util

import android.view.View

/**
 * OnClick listener for indefinite Snackbar
 */
internal class SnackbarActionableIndCallbackListener(private val action: onAction) : View.OnClickListener {

    override fun onClick(v: View) {
        action.onClick()
    }


}
