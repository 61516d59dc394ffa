/*
 * Groups view and presenter interfaces in pairs, one pair per screen of the e-sign flow. Presenter
 * methods start a request, and the paired view gets back either a response model or an error
 * message. The payload and response types match the matching ApiWrapper calls, such as
 * NewUserModel for the profile read.
 */
package com.alvatia.TotalRecall.ESign

import com.alvatia.TotalRecall.BA.model.BaDispositionModel.BaDispositionModel
import com.alvatia.model.EsignResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.model.event.UserDocumentsModel

class TREContract{
    /**
     * Each of this presenter's three requests has its own error and success callback.
     * setUserProfile and resetSegment both answer with GenericResponse, so the method name tells
     * which operation finished.
     */
    interface FormFragmentView:TREBaseView<FormFragmentPresenter>
    {
        fun onErrorSettingUserProfile(message:String)
        fun onErrorGettingUserProfile(message:String)
        fun onErrorSettingSegment(message: String)
        fun onSuccessGettingUserProfile(newUserModel: NewUserModel)
        fun onSuccessSettingUserProfile(baSettingEsignResponse: GenericResponse)
        fun onSuccessSettingSegment(baSettingEsignResponse: GenericResponse)
    }
    interface FormFragmentPresenter:TREBasePresenter
    {
        fun setUserProfile(body: HashMap<String, Any>)
        fun getUserProfile()
        fun resetSegment(body:HashMap<String,String>)
    }
    
    /**
     * discardUserAgreement also appears in the Leegality and no-activity pairs, and in each it
     * reports a ProfileAcceptResponse through that screen's own callbacks.
     */
    interface DocsFragmentView:TREBaseView<DocsFragmentPresenter>
    {
        fun onErrorGettingUserDocs(message:String)
        fun onErrorDiscardingUserAgreement(message:String)
        fun onSuccessGettingUserDocs(userDocumentsModel: UserDocumentsModel)
        fun onSuccessDiscardingUserAgreement(baSettingEsignResponse: ProfileAcceptResponse)
        
    }
    interface DocsFragmentPresenter:TREBasePresenter
    {
        fun discardUserAgreement()
        fun getUserDocs()
    }
    
    /**
     * There is one request with one success and one error callback. The success callback carries
     * ProfileAcceptResponse, the type ApiWrapper.getAgreementDocUrl delivers.
     */
    interface AgreementFragmentView:TREBaseView<AgreementFragmentPresenter>
    {
        fun onErrorGettingResponse(message:String)
        fun onSuccessGettingResponse(profileAcceptResponse: ProfileAcceptResponse)
    }
    interface AgreementFragmentPresenter:TREBasePresenter
    {
        fun getAgreementDocUrl(jobId:String)
    }
    
    /**
     * getESignUrl and downloadLeegality both answer with EsignResponse, so the view tells them
     * apart only by which success callback fires.
     */
    interface LeegalityEsignFragmentView:TREBaseView<LeegalityEsignFragmentPresenter>
    {
        fun onErrorGettingESignUrl(message:String)
        fun onErrorDownloadLeegality(message:String)
        fun onErrorDiscardingUserAgreement(message:String)
        fun onSuccessDiscardingUserAgreement(baSettingEsignResponse: ProfileAcceptResponse)
        fun onSuccessGettingESignUrl(eSignResponse: EsignResponse)
        fun onSuccessDownloadLeggality(eSignResponse: EsignResponse)
        
    }
    interface LeegalityEsignFragmentPresenter:TREBasePresenter
    {
        fun getESignUrl(map: HashMap<String, Any>)
        fun downloadLeegality(signedHash:HashMap<String,Any>)
        fun discardUserAgreement()
    }
    
    /**
     * offlineSign takes no input and reports an OfflineSignResponse or an error message.
     */
    interface NoActivityView:TREBaseView<NoActivityPresenter>
    {
        fun onErrorDiscardingUserAgreement(message:String)
        fun onErrorOfflinesign(message:String)
        
        fun onSuccessDiscardingUserAgreement(baSettingEsignResponse: ProfileAcceptResponse)
        fun onSuccessOfflinesign(offlineSignResponse: OfflineSignResponse)
        
    }
    interface NoActivityPresenter:TREBasePresenter
    {
        fun offlineSign()
        fun discardUserAgreement()
    }

    /**
     * createBADisposition sends a map body and gets back a BaDispositionModel or an error message.
     */
    interface BATaskPresenter:TREBasePresenter
    {
        fun createBADisposition(map: HashMap<String, Any>)

    }
    interface BATaskView:TREBaseView<BATaskPresenter>
    {
        fun onSuccessCreatingBADisposition(response: BaDispositionModel)
        fun onErrorCreatingBADisposition(message: String)

    }
}
