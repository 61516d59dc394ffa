package com.alvatia.util

/**
 * Click callback for an actionable indefinite Snackbar
 */
interface onAction {
    /**
     * Called with no arguments when the snackbar action is clicked.
     */
    fun onClick()
}
