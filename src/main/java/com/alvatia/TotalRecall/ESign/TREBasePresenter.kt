/*
 * Attach and detach hooks shared by every presenter interface in TREContract.
 */
package com.alvatia.TotalRecall.ESign

interface TREBasePresenter {
    fun onAttach()
    fun onDetach()
}
