/*
 * Callbacks AgreementViewModel uses to drive the agreement screen's WebView, checkbox, button and
 * progress indicators.
 */
package com.alvatia.TotalRecall.ESign.AgreementFragment

interface AgreementView {
    fun initiateViews()
    fun loadURL(url: String)
    fun makeLeegalityAgreementVerified()
    fun progressDialogVisibility(visibility: Boolean)
    fun showSnackBar(message: String)
    fun docProgressVisibility(visible: Boolean)
    fun checkBox()
}
