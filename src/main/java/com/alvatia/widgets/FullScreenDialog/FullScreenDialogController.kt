/*
 * Actions content can take on its dialog: confirm or discard, optionally with a result Bundle, and
 * toggling the confirm button.
 */
package com.alvatia.widgets.FullScreenDialog

import android.os.Bundle

interface FullScreenDialogController {
    fun confirm(result: Bundle?)
    fun discard()
    fun discardFromExtraAction(actionId: Int, result: Bundle?)
    fun setConfirmButtonEnabled(enabled: Boolean)
}
