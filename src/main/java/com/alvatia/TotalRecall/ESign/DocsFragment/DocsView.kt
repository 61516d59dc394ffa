/*
 * Lists the callbacks a documents screen exposes so the logic behind it can push results into it.
 * These include opening DocPojo file lists by kind and handling Aadhaar OTP, Form 60 and agreement
 * responses. Others update document state and toggle progress, layouts and widgets.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment

import com.alvatia.DocUpload.DocPojo
import com.alvatia.model.GenerateAadharOTPResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.UserDocumentsModel

import java.util.ArrayList

/**
 * Implementers must provide every member, including getIfCanContinue.
 */
interface DocsView {
    fun setOtherStuff()
    fun setDSAorDSAE()
    fun progressDialogVisibility(visibility: Boolean)
    fun openSalarySlip(salarySlipFile: ArrayList<DocPojo>)
    fun openAgreementForm(agreementFile: ArrayList<DocPojo>)

    fun openBankStatementFile(bankStatementFile: ArrayList<DocPojo>)
    fun discardUserAgreement(response: ProfileAcceptResponse)
    fun showSnackBar(errorMessage: String)
    fun errorMessage(errorMessage: String)
    fun aadhaarOtpSent(response: GenerateAadharOTPResponse)
    fun updateEvenOneRejcted(b: Boolean)
    fun setBA()

    fun hideForm60()
    fun onSuccessForm60Response(response: GenericResponse)
    fun agreementDescription(b: Boolean)
    fun updateDocsView(package_document: UserDocumentsModel.Document)
    fun setBAStuff()
    /**
     * Whether the view can still take UI calls; implementers and callers use the function form.
     */
    fun getIfCanContinue(): Boolean
    fun updateWetSignApprovalStatus(approve: Boolean)
    /**
     * Takes the whole UserDocumentsModel, whereas updateDocsView takes one nested Document.
     */
    fun updateUserDocs(response: UserDocumentsModel)
    fun uploadAgreementFormVisibility(visibility: Boolean)
    fun setBackContinueLayout()
    fun setWidgets()
    fun hideAadhaarOtpLayout()
    fun openOtherDocs(otherDocsFile: ArrayList<DocPojo>)
}
