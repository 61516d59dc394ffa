/*
 * Callbacks a full-screen dialog makes into its content; each passes the controller so the content
 * can act on the dialog in response.
 */
package com.alvatia.widgets.FullScreenDialog

import android.view.MenuItem

interface FullScreenDialogContent {
    fun onDialogCreated(dialogController: FullScreenDialogController)
    fun onConfirmClick(dialogController: FullScreenDialogController): Boolean
    fun onDiscardClick(dialogController: FullScreenDialogController): Boolean
    fun onExtraActionClick(actionItem: MenuItem, dialogController: FullScreenDialogController): Boolean
}
