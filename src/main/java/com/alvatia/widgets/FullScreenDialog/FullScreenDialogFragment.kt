/*
 * Implements FullScreenDialogController on a DialogFragment: confirm, discard and
 * discardFromExtraAction each hand their data to the single optional listener registered for that
 * action and then dismiss. Listeners and the enabled flag are plain fields set through the
 * setters.
 */
package com.alvatia.widgets.FullScreenDialog

import android.os.Bundle

import androidx.fragment.app.DialogFragment

/**
 * A full-screen dialog that drives its content through FullScreenDialogController: confirming or
 * discarding reports to the listener set for it and closes the dialog. The listeners are not kept
 * across recreation, so the host sets them again.
 */
class FullScreenDialogFragment : DialogFragment(), FullScreenDialogController {

    private var onConfirmListener: OnConfirmListener? = null
    private var onDiscardListener: OnDiscardListener? = null
    private var onDiscardFromExtraActionListener: OnDiscardFromExtraActionListener? = null
    /**
     * This flag gates only confirm(), so discard and the extra action still report and dismiss
     * while it is false. It starts true on every new instance, so a recreated fragment is enabled
     * again.
     */
    private var confirmButtonEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so the full-screen theme without an
        // action bar applies to it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        onConfirmListener = listener
    }

    fun setOnDiscardListener(listener: OnDiscardListener?) {
        onDiscardListener = listener
    }

    fun setOnDiscardFromExtraActionListener(listener: OnDiscardFromExtraActionListener?) {
        onDiscardFromExtraActionListener = listener
    }

    /** Does nothing while the confirm button is disabled. */
    override fun confirm(result: Bundle?) {
        if (!confirmButtonEnabled) return
        onConfirmListener?.onConfirm(result)
        // The listener runs before dismiss(). With no listener set, only the dismissal happens.
        dismiss()
    }

    override fun discard() {
        onDiscardListener?.onDiscard()
        dismiss()
    }

    override fun discardFromExtraAction(actionId: Int, result: Bundle?) {
        onDiscardFromExtraActionListener?.onDiscardFromExtraAction(actionId, result)
        dismiss()
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        confirmButtonEnabled = enabled
    }

    interface OnConfirmListener {
        fun onConfirm(result: Bundle?)
    }

    interface OnDiscardListener {
        fun onDiscard()
    }

    interface OnDiscardFromExtraActionListener {
        fun onDiscardFromExtraAction(actionId: Int, result: Bundle?)
    }
}
