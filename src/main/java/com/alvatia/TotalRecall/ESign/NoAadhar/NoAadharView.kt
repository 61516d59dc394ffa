/*
 * Callbacks the no-Aadhaar view model uses to drive its screen: messages, progress, button text,
 * navigation and results.
 */
package com.alvatia.TotalRecall.ESign.NoAadhar

interface NoAadharView {
    fun showSnackBar(message : String)
    fun startActivityForResult()
    fun setDocCollectText(message: String)
    fun onSuccessOfflineEsign()
    fun progressDialogVisibility(visibility : Boolean)
    fun onSuccessDiscardingUserAgreement()

}
