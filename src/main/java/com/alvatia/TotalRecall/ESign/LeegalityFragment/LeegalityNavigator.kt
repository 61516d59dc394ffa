package com.alvatia.TotalRecall.ESign.LeegalityFragment

/**
 * Exits the fragment implements and passes to its view model through setNavigator.
 */
interface LeegalityNavigator {

    fun openCollectionTaskNewRecovery()
    fun openBAHomeActivity()
    fun openLeegalityEsignPdf(url: String)


}
