/*
 * Loads the user's uploaded verification documents through ApiCaller, caches their image URLs and
 * upload state in PreferencesManager, and pushes each document to a DocsView. Every network action
 * first shows the view's progress dialog and hides it in both callbacks. Most success paths act
 * only when the view's getIfCanContinue returns true. updateUserDocs builds four lists that the
 * upload methods later hand to the view, while single-image uploads go through the navigator with
 * URLs cached by that same pass. setView must run before any method that touches the view.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.DocUpload.DocPojo
import com.alvatia.R
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.model.GenerateAadharOTPResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.UserDocumentsModel
import com.alvatia.util.CallBack
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import com.alvatia.util.space

import javax.inject.Inject

import timber.log.Timber

class DocsViewModel : BaseViewModel<DocsNavigator>() {

    /**
     * Reassigned for each list entry built in updateUserDocs, so after a pass it holds only the
     * last entry created, or a blank DocPojo if none was created.
     */
    lateinit var docPojo: DocPojo
    /**
     * Lateinit, so calling any network or upload method before setView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: DocsView
    /**
     * Entries for OTHER documents. Like the three lists below, it is cleared and rebuilt on every
     * updateUserDocs pass and handed to the view by the matching upload method.
     */
    private val docPojoArrayList = ArrayList<DocPojo>()
    /**
     * Salary slip and bank statement lists leave out documents whose status is REJECTED.
     */
    private val salarySlipFile = ArrayList<DocPojo>()
    private val bankStatementFile = ArrayList<DocPojo>()
    /**
     * Holds the BA agreement form or the BA e-sign PDF, depending on pm.isBAEsignEnable at fetch
     * time.
     */
    private val agreementFile = ArrayList<DocPojo>()

    /**
     * Filled by the injection call in init, so these fields are ready once the constructor
     * returns.
     */
    @Inject
    lateinit var apiCaller: ApiCaller

    @Inject
    lateinit var pm: PreferencesManager

    /**
     * REJECTED and APPROVED are matched against userDocumentVerificationStatus in updateUserDocs.
     */
    companion object {
        const val TAG = "DocsViewModel"
        const val PENDING = "PENDING"
        const val APPROVED = "APPROVED"
        const val EXPIRED = "EXPIRED"
        const val REJECTED = "REJECTED"
    }

    init {
        // The !! throws if App.appComponent has not been built yet, so this view model must be
        // created after the component exists.
        App.appComponent!!.inject(this)

    }

    fun setView(view: DocsView) {
        mView = view
    }

    fun getUserDocs() {
        mView.progressDialogVisibility(true)
        apiCaller.getUserDocuments(object : CallBack<UserDocumentsModel> {
            override fun onSuccess(data: UserDocumentsModel) {
                mView.progressDialogVisibility(false)
                // When the view reports it cannot continue, the fetched documents are dropped:
                // neither the preference cache nor the view is updated.
                if (mView.getIfCanContinue()) {
                    updateUserDocs(data)
                }
            }

            override fun onFailure(errorMessage: String) {
                mView.progressDialogVisibility(false)
                mView.errorMessage(errorMessage)
            }
        }
        )
    }

    /**
     * Sends id_number and type. On success, both the Aadhaar OTP layout and the Form 60 section
     * are hidden, and the response body is not examined.
     */
    fun verifyGovernmentNumber(type: String, id_number: String) {
        mView.progressDialogVisibility(true)
        val map = HashMap<String, Any>()
        map["id_number"] = id_number
        map["type"] = type
        apiCaller.verifyGovernmentNumber(map, object : CallBack<GenericResponseModel> {
            override fun onSuccess(data: GenericResponseModel) {
                mView.progressDialogVisibility(false)
                if (mView.getIfCanContinue()) {
                    mView.hideAadhaarOtpLayout()
                    mView.hideForm60()
                }
            }

            override fun onFailure(errorMessage: String) {
                mView.progressDialogVisibility(false)
                mView.errorMessage(errorMessage)
            }
        })
    }

    /**
     * This overload requests an OTP by sending aadhar_no. The three-argument overload below
     * confirms it with otp and client_id on the same endpoint. The request keys are the only
     * difference between the two calls.
     */
    fun verifyAadhaarNumber(type: String, id_number: String) {
        mView.progressDialogVisibility(true)
        val map = HashMap<String, Any>()
        map["aadhar_no"] = id_number
        map["type"] = type
        apiCaller.verifyAadhaarNumber(map, object : CallBack<GenerateAadharOTPResponse> {
            override fun onSuccess(data: GenerateAadharOTPResponse) {
                mView.progressDialogVisibility(false)
                if (mView.getIfCanContinue()) {
                    // A result other than "success", including null, is treated as failure and the
                    // server's message is shown instead of the OTP screen.
                    if (data.result.equals("success")) {
                        mView.aadhaarOtpSent(data)
                    } else {
                        mView.progressDialogVisibility(false)
                        mView.errorMessage(data.message!!)
                    }
                }
            }

            override fun onFailure(errorMessage: String) {
                mView.progressDialogVisibility(false)
                mView.errorMessage(errorMessage)
            }
        })
    }

    fun verifyAadhaarNumber(type: String, client_id: String, otp: String) {
        mView.progressDialogVisibility(true)
        val map = HashMap<String, Any>()
        map["otp"] = otp
        map["type"] = type
        map["client_id"] = client_id
        apiCaller.verifyAadhaarNumber(map, object : CallBack<GenerateAadharOTPResponse> {
            override fun onSuccess(data: GenerateAadharOTPResponse) {
                mView.progressDialogVisibility(false)
                if (mView.getIfCanContinue()) {
                    if (data.result.equals("success")) {
                        // Only a confirmed OTP records Aadhaar as the user's document name in
                        // preferences.
                        pm.userDocumentName = Constants.AADHAAR
                        mView.hideAadhaarOtpLayout()
                    } else {
                        mView.errorMessage(data.message!!)
                    }
                }
            }

            override fun onFailure(errorMessage: String) {
                mView.progressDialogVisibility(false)
                mView.errorMessage(errorMessage)
            }
        })
    }

    /**
     * Sends mail and form_60 as true. On success, the Form 60 flag is stored and the document list
     * is re-fetched, which shows the progress dialog again. Unlike the verify calls, this path
     * does not consult getIfCanContinue.
     */
    fun selectForm60() {
        mView.progressDialogVisibility(true)
        val map = HashMap<String, Boolean>()
        map["mail"] = true
        map["form_60"] = true
        apiCaller.selectForm60(map, object : CallBack<GenericResponse> {
            override fun onSuccess(data: GenericResponse) {
                mView.progressDialogVisibility(false)
                pm.form60Enable = true
                mView.onSuccessForm60Response(data)
                getUserDocs()
            }

            override fun onFailure(errorMessage: String) {
                mView.progressDialogVisibility(false)
                mView.errorMessage(errorMessage)
            }
        })
    }

    /**
     * On success, verificationStep returns to 1, the four step statuses and three wet-sign flags
     * are cleared, and the BA profile becomes editable again. All of this happens before the view
     * is notified, so the view sees the reset preferences.
     */
    fun discardUserAgreement() {
        mView.progressDialogVisibility(true)
        apiCaller.discardUserAgreement(object : CallBack<ProfileAcceptResponse> {
            override fun onSuccess(data: ProfileAcceptResponse) {
                mView.progressDialogVisibility(false)
                pm.baWetSignRequest = false
                pm.isBAWetSignEnable = false
                pm.wetSignDocUploaded = false
                pm.verificationStep = 1
                pm.setMoreAboutYouStatus(false)
                pm.setPhotoIdStatus(false)
                pm.setLegalAgreementStatus(false)
                pm.setAadhaarOtpStatus(false)
                pm.isBAProfileEditable = true
                mView.discardUserAgreement(data)
            }

            override fun onFailure(errorMessage: String) {
                mView.progressDialogVisibility(false)
                mView.errorMessage(errorMessage)
            }
        })
    }


    /**
     * Called only from getUserDocs. It sorts each returned document by userDocumentName into
     * preference fields, view updates and upload lists. Names matching no branch are ignored.
     */
    private fun updateUserDocs(data: UserDocumentsModel) {
        // Clearing first keeps repeated fetches from duplicating list entries.
        docPojoArrayList.clear()

        salarySlipFile.clear()
        bankStatementFile.clear()
        agreementFile.clear()

        // Ensures docPojo is initialized even when no branch creates an entry.
        docPojo = DocPojo()
        for (i in data.documents) {
            val docName = i.userDocumentName
            Timber.d(TAG, "Document name: $docName")

            // A selfie reaches the view even without an image URL. The profile picture is set
            // whenever the URL is non-null, even if it is empty.
            if (docName == Constants.SELFIE) {
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    pm.selfieImage = i.userDocumentImageUrl!!
                }
                mView.updateDocsView(i)
                i.userDocumentImageUrl?.let { pm.userProfilePic = it }
            }
            else if (docName == Constants.STUDENT_ID) {
                // Sequence 1 is treated as the front image and 2 as the back. Other sequences are
                // skipped, and the view is updated only when a URL exists.
                if (i.userDocumentSequence == 1) {
                    if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                        pm.studentFrontImage = i.userDocumentImageUrl!!
                        mView.updateDocsView(i)
                    }
                }
                else if (i.userDocumentSequence == 2) {
                    if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                        pm.studentBackImage = i.userDocumentImageUrl!!
                        mView.updateDocsView(i)
                    }
                }



            }

            else if (docName == Constants.GOVERNMENT || docName == Constants.AADHAAR || docName == Constants.VOTER ||
                docName == Constants.PASSPORT || docName == Constants.DRIVING
            ) {
                 // For any government-type name, the upload type label and the view update happen
                 // even when the URL is empty. The label is built from docName and the Front
                 // string resource.
                 if (i.userDocumentSequence == 1) {
                    if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                        pm.governmentFrontImage = i.userDocumentImageUrl!!
                    }
                    pm.frontGovernmentUploadType = docName.space(App.appContext!!.getString(R.string.Front))
                    mView.updateDocsView(i)
                }
                else if (i.userDocumentSequence == 2) {
                    if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                        pm.governmentBackImage = i.userDocumentImageUrl!!
                    }
                    pm.backGovernmentUploadType = docName.space(App.appContext!!.getString(R.string.Back))
                    mView.updateDocsView(i)
                }
            }

            else if (docName == Constants.OTHER) {
                // OTHER documents without a URL are skipped. The entry's extension comes from
                // userDocumentNbr, or is empty when that is null.
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    docPojo = DocPojo()
                    docPojo.imageUrls = i.userDocumentImageUrl!!
                    if (Utils.isEmpty(i.userDocumentImageUrl!!).not()) {
                        docPojo.extensions = i.userDocumentNbr ?: ""
                    } else docPojo.extensions = "image"
                    docPojoArrayList.add(docPojo)
                }
            }

            else if (docName == Constants.BANK_STATEMENT) {
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    pm.bankStatementImage = i.userDocumentImageUrl!!
                    mView.updateDocsView(i)
                    // A rejected bank statement still updates the cached URL and the view but is
                    // left out of bankStatementFile. For example, one APPROVED and one REJECTED
                    // statement yield a list of one entry.
                    if (i.userDocumentVerificationStatus.equals(REJECTED).not()) {
                        docPojo = DocPojo()
                        docPojo.imageUrls = i.userDocumentImageUrl!!
                        if (Utils.isEmpty(i.userDocumentNbr).not()) {
                            docPojo.extensions = i.userDocumentNbr ?: ""
                        } else docPojo.extensions = "image"
                        bankStatementFile.add(docPojo)
                    }
                }
            } else if (docName == Constants.EMPLOYEE_ID) {
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    pm.employeeIDImage = i.userDocumentImageUrl!!
                    mView.updateDocsView(i)
                }
            } else if (docName == Constants.SALARY_SLIP) {
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    pm.salarySlipImage = i.userDocumentImageUrl!!
                    mView.updateDocsView(i)
                    // Same rule as bank statements: rejected salary slips are shown but not
                    // listed.
                    if (i.userDocumentVerificationStatus.equals(REJECTED).not()) {
                        docPojo = DocPojo()
                        docPojo.imageUrls = i.userDocumentImageUrl!!
                        if (Utils.isEmpty(i.userDocumentNbr).not()) docPojo.extensions = i.userDocumentNbr!!
                        else docPojo.extensions = "image"
                        salarySlipFile.add(docPojo)
                    }
                }
            } else if (docName == Constants.PAN) {
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    pm.panImage = i.userDocumentImageUrl!!
                    mView.updateDocsView(i)
                }
            } else if (docName == Constants.SIGNATURE) {
                if (Utils.isEmpty(i.userDocumentImageUrl).not()) {
                    pm.signatureImage = i.userDocumentImageUrl!!
                    mView.updateDocsView(i)
                }
            } else if (docName == Constants.BA_AGREEMENT_FORM) {
                // Only sequence 1 counts, and only when e-sign is disabled. The BA_ESIGN_PDF
                // branch needs e-sign enabled, so at most one of the two kinds fills agreementFile
                // in a pass.
                if (i.userDocumentSequence == 1) {
                    if (!pm.isBAEsignEnable) {
                        mView.uploadAgreementFormVisibility(true)
                        if (i.userDocumentVerificationStatus.equals(REJECTED).not()) {
                            // An APPROVED agreement also marks the wet-sign approval on the view,
                            // and any non-rejected one is listed with extension "zip".
                            if (i.userDocumentVerificationStatus == APPROVED) {
                                mView.updateWetSignApprovalStatus(true)
                            }
                            docPojo = DocPojo()
                            docPojo.imageUrls = i.userDocumentImageUrl ?: ""
                            docPojo.extensions = "zip"
                            agreementFile.add(docPojo)
                        }
                        mView.updateDocsView(i)
                        // Recorded as uploaded whatever the verification status, including
                        // REJECTED.
                        pm.agreementUploadStatus = Constants.ImageUploadStatus.UPLOADED.imageUploadStatus
                    }
                }
            } else if (docName == Constants.BA_ESIGN_PDF) {
                if (i.userDocumentSequence == 1) {
                    if (pm.isBAEsignEnable) {
                        mView.uploadAgreementFormVisibility(false)
                        if (i.userDocumentVerificationStatus.equals(REJECTED).not()) {
                            if (i.userDocumentVerificationStatus == APPROVED) {
                                mView.updateWetSignApprovalStatus(true)
                            }
                            docPojo = DocPojo()
                            docPojo.imageUrls = i.userDocumentImageUrl ?: ""
                            docPojo.extensions = "zip"
                            agreementFile.add(docPojo)
                        }
                        mView.updateDocsView(i)
                        pm.agreementUploadStatus = Constants.ImageUploadStatus.UPLOADED.imageUploadStatus
                    }
                }
            }
        }
    }

    /**
     * The !! throws if no navigator has been set.
     */
    fun gotoHomeScreen() {
        if (pm.isSalesOrBA) {
            navigator!!.openBAActivity()
        } else {
            navigator!!.openCollectionTaskActivity()
        }
    }

    /**
     * These four methods hand the view the list built by the latest updateUserDocs pass. The lists
     * are empty before the first successful fetch.
     */
    fun uploadOtherDocs() {
        mView.openOtherDocs(docPojoArrayList)
    }

    fun uploadBankStatement() {
        mView.openBankStatementFile(bankStatementFile)
    }

    fun uploadSalarySlip() {
        mView.openSalarySlip(salarySlipFile)
    }

    fun uploadAgreementForm() {
        mView.openAgreementForm(agreementFile)
    }

    /**
     * Without marvinApprovalStatus, setWidgets runs only if e-sign is enabled, wet sign is
     * enabled, or a wet-sign document is uploaded. With all three false it returns early, after
     * only the segment setup. With approval, the back/continue layout is set instead.
     */
    fun setSegmentStuff() {
        if (pm.segment.equals("BA")) mView.setBAStuff() else mView.setOtherStuff()
        if (!pm.marvinApprovalStatus) {
            if (!pm.isBAEsignEnable) {
                if (!pm.isBAWetSignEnable) {
                    if (!pm.wetSignDocUploaded) {
                        return
                    }
                }
            }
            mView.setWidgets()
        } else {
            mView.setBackContinueLayout()
        }
    }


    /**
     * Each upload method opens the upload screen with a document type constant, the image URL
     * cached by updateUserDocs, which is empty or stale before a fetch, and an instruction from
     * preferences.
     */
    fun uploadEmployeeId() {
        navigator!!.openDocUploadActivity(Constants.EMPLOYEE_ID, pm.employeeIDImage, pm.panIdInstruction)
    }

    fun uploadPan() {
        navigator!!.openDocUploadActivity(Constants.PAN, pm.panImage, pm.panIdInstruction)
    }

    fun uploadGovernmentBack() {
        navigator!!.openDocUploadActivity(Constants.GOVERNMENT_BACK, pm.governmentBackImage, pm.govIdInstruction)
    }

    fun uploadGovernmentFront() {
        navigator!!.openDocUploadActivity(Constants.GOVERNMENT_FRONT, pm.governmentFrontImage, pm.govIdInstruction)
    }

    fun uploadStudentBack() {
        navigator!!.openDocUploadActivity(Constants.STUDENT_ID_BACK, pm.studentBackImage, pm.studentIdInstruction)
    }

    fun uploadStudentFront() {
        navigator!!.openDocUploadActivity(Constants.STUDENT_ID_FRONT, pm.studentFrontImage, pm.studentIdInstruction)
    }

    fun uploadSelfie() {
        navigator!!.openDocUploadActivity(Constants.SELFIE, pm.selfieImage, pm.selfieInstruction)
    }

    /**
     * Segment "BA" goes to setBA, and any other segment, including null, goes to setDSAorDSAE.
     */
    fun docsContinue() {
        if (pm.segment.equals("BA")) {
            mView.setBA()
        } else {
            mView.setDSAorDSAE()
        }
    }

    /**
     * Marks the photo ID step done and advances verificationStep to 3.
     */
    fun setPMandPhotoIDStatus() {
        pm.verificationStep = 3
        pm.setPhotoIdStatus(true)
    }

    /**
     * Never reads the document's verification status. It only checks whether the name belongs to
     * the segment's required set, and it can set the view's flag to true but never back to false.
     */
    fun isEvenOneRejected(document: UserDocumentsModel.Document) {
        if (pm.segment.equals("BA")) {
            if (document.userDocumentName.equals(Constants.STUDENT_ID) || document.userDocumentName.equals(Constants.GOVERNMENT) || document.userDocumentName.equals(Constants.SELFIE) || document.userDocumentName.equals(
                    Constants.AADHAAR
                ) ||
                document.userDocumentName.equals(Constants.VOTER) || document.userDocumentName.equals(Constants.PASSPORT) || document.userDocumentName.equals(Constants.DRIVING)
            ) {
                mView.updateEvenOneRejcted(true)
            }
        } else {
            // For example, a PAN document while agentForm60 is true returns without flagging,
            // while a SELFIE would still be flagged.
            if (document.userDocumentName.equals(Constants.PAN) && pm.agentForm60) return
            if (document.userDocumentName.equals(Constants.PAN) || document.userDocumentName.equals(Constants.GOVERNMENT) || document.userDocumentName.equals(Constants.SELFIE) || document.userDocumentName.equals(
                    Constants.BANK_STATEMENT
                ) ||
                document.userDocumentName.equals(Constants.AADHAAR) || document.userDocumentName.equals(Constants.SIGNATURE) || document.userDocumentName.equals(Constants.VOTER) || document.userDocumentName.equals(
                    Constants.PASSPORT
                ) || document.userDocumentName.equals(Constants.DRIVING)
            ) {
                mView.updateEvenOneRejcted(true)
            }
        }
    }

}
