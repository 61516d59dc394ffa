/*
 * Callbacks the signed-document view model calls on the main thread for discard, offline-sign and
 * document-list results, plus progress-bar toggling.
 */
package com.alvatia.TotalRecall.SignedDoc

import com.alvatia.model.event.UserDocumentsModel

interface  SignedDocFlowView {

    fun onSuccessDiscard()
    fun onErrorDiscard()
    fun onSuccessOfflineSign()
    fun onErrorOfflinSign()
    fun onSuccessUserDocs(userDocs: UserDocumentsModel)
    fun onErrorUserDocs()
    fun handleProgressBarVisibility(setVisible: Boolean)

}
