/*
 * Callbacks the view model drives: start signing, show messages and progress, finish outcomes.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

interface LeegalityEsignView {
    fun startEsign(signURL: String)
    fun onSuccessDiscardingUserAgreement()
    fun showSnackBar(message: String)
    fun progressDialogVisibility(visibility: Boolean)
    fun onSuccessDownloadLeggality()
}
