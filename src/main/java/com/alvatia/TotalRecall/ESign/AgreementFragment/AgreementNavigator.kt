/*
 * Lets the view model ask its host to switch to a tab by index.
 */
package com.alvatia.TotalRecall.ESign.AgreementFragment

interface AgreementNavigator {
    fun gotoTabIndex(index: Int)
}
