/*
 * Declares the asynchronous requests used by the e-sign screens. Results never come back as return
 * values: each method except onDestroy takes a CallBack typed with its response model, and some
 * also take a map or id as the request input.
 */
package com.alvatia.TotalRecall.ESign

import com.alvatia.TotalRecall.BA.model.BaDispositionModel.BaDispositionModel
import com.alvatia.model.ApplyStatusModel
import com.alvatia.model.EsignResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.model.event.UserDocumentsModel
import com.alvatia.util.CallBack

interface ApiWrapper {
    /**
     * The `in` projection lets a caller pass a CallBack declared for a supertype of the response
     * model, such as CallBack<Any>.
     */
    fun getUserDocuments(callBack: CallBack<in UserDocumentsModel>)
    fun discardUserAgreement(callBack: CallBack<in ProfileAcceptResponse>)
    fun getESignUrl(callBack: CallBack<in EsignResponse>, map: HashMap<String, Any>)
    fun downloadLeegality(callBack: CallBack<in EsignResponse>, signedHash: HashMap<String, Any>)
    fun getAgreementDocUrl(callBack: CallBack<in ProfileAcceptResponse>, applicationId:String)
    /**
     * The payload here holds String values only, unlike the HashMap<String, Any> bodies of
     * getESignUrl and setCreditProfile.
     */
    fun resetSegment(callBack: CallBack<in GenericResponse>,payload:HashMap<String,String>)
    fun getCreditProfile(callBack: CallBack<in NewUserModel>)
    fun setCreditProfile(callBack: CallBack<in GenericResponse>,map: HashMap<String,Any>)
    fun offlineSign(callBack: CallBack<in OfflineSignResponse>)
    fun getApplyStatus(callBack: CallBack<in ApplyStatusModel>)
    fun onDestroy()
    fun createBADisposition(callBack:CallBack<in BaDispositionModel>,map: HashMap<String, Any>)

}
