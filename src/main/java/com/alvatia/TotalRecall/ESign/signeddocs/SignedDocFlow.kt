/*
 * Runs the offline wet-sign step for two documents, an agreement form and a set of signed
 * documents, and lets the user upload or view each one, submit the step or discard it. On every
 * resume, getAllDocs fetches document statuses from ProductClient and populateUserDocuments saves
 * the URLs and upload flags in PreferencesManager. updateDocumentCardView then colours each status
 * card and picks the enabled or disabled finish button. Tapping a card either navigates to its
 * upload screen or, once the card has a status or URL, opens a bottom sheet to view or re-upload.
 * Finish calls CollectionClient.offlineSign, and the modify link calls discard, which pops back to
 * nav_baEsign.
 */
package com.alvatia.TotalRecall.ESign.signeddocs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alvatia.App
import com.alvatia.R
import com.alvatia.baseParents.ParentActivity
import com.alvatia.baseParents.ParentFragment
import com.alvatia.client.ProductClient
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.UserDocumentsModel
import com.alvatia.util.AllAnalytics
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.addColonCompactPlus
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class SignedDocFlow : ParentFragment() {
    @Inject lateinit var chatMessageUtils: ChatMessageUtils
    internal lateinit var filePath: String
    lateinit var mActivity: Activity
    lateinit var mProgressDialog: Dialog
    @Inject
    lateinit var mProductClient: ProductClient
    /**
     * Resolved on first use, and App.pm must be non-null by then or the !! throws.
     */
    private val pm: PreferencesManager by lazy { App.pm!! }

    /**
     * Three states: false before any refresh, null at the start of each non-empty refresh so that
     * the first APPROVED or PENDING card can raise it to true, and false again as soon as a
     * REJECTED or EXPIRED card is seen.
     */
    var allDocUploadStatus: Boolean? = false

    @Inject lateinit var collecitonClient: CollectionClient
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = with(inflater.context) {
        // Injection runs before inflation, so chatMessageUtils, mProductClient and
        // collecitonClient are ready by onViewCreated and onResume.
        App.appComponent.inject(this@SignedDocFlow)
        LayoutInflater.from(this).inflate(R.layout.activity_signed_doc_flow, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is not attached. The cached activity is later used for dialogs,
        // colours and snackbars, including from network callbacks.
        mActivity = activity!!
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        // Sets the wetSign preference each time the view is created.
        pm.wetSign = true
        onClicks()
        setSignedDocMessage()
    }

    fun setSignedDocMessage(){
        // The comparison ignores case, and any segment other than these two leaves the layout's
        // message unchanged.
        if (pm.segment.equals("salaried", true)){
            requireView().findViewById<TypefaceTextView>(R.id.signedDoc_message).text = getString(R.string.salaried_signedDoc)
        }else if (pm.segment.equals("student", true)){
            requireView().findViewById<TypefaceTextView>(R.id.signedDoc_message).text = getString(R.string.student_signedDoc)
        }
    }

    fun onClicks(){
        requireView().findViewById<ImageButton>(R.id.signedDoc_upload_agreement_form).setOnClickListener {
            // Only updateDocumentCardView writes this text, so empty text means no recognised
            // status has come back for the agreement form yet, and the user goes straight to the
            // wet-sign screen.
            if (requireView().findViewById<TypefaceTextView>(R.id.signedDoc_agreement_form_approval_status).text.isEmpty()){
                openWetSign()
            }else{
                agreementFormViewOptions()
            }
        }

        requireView().findViewById<ImageButton>(R.id.upload_signed_docs).setOnClickListener {
            // Unlike the agreement card, this card decides on the stored URL, which
            // populateUserDocuments sets only from a non-empty server URL.
            if (pm.signedDocUrl == "") {
                openSignedDoc()
            } else{
                signedDocViewOptions()
            }
        }

        requireView().findViewById<TypefaceButton>(R.id.signedDoc_finish_enable).setOnClickListener {
            offlineSign()
        }
        requireView().findViewById<TypefaceTextView>(R.id.signedDoc_modifyApplication).setOnClickListener {
            discard()
        }
    }

    /**
     * Reassigned on every call to agreementFormViewOptions, so it holds only the most recent
     * listener.
     */
    lateinit var loanAgreementListener: DialogBottomSheet.ItemOnClickListenerLite
    private fun agreementFormViewOptions(){
        val mySheet = DialogBottomSheet.newInstance("Please Select",
                "View ", "Upload Again")
        loanAgreementListener = object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {
                // Opens the document viewer with the stored agreement URL as the third argument,
                // and the first two arguments are passed empty.
                findNavController().navigate(SignedDocFlowDirections.actionNavSignedDocsToNavSeeDocument("","",pm.wetSignDocUrl))
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                openWetSign()
                mySheet.dismiss()
            }

        }
        mySheet.connectListener(loanAgreementListener)
        // The host activity must be a ParentActivity, otherwise the cast throws.
        mySheet.show((activity as ParentActivity).supportFragmentManager, mySheet.tag)
    }

    private fun openWetSign() {
        findNavController().navigate(SignedDocFlowDirections.actionNavSignedDocsToNavWetSign())

    }


   fun openSignedDoc(){
        findNavController().navigate(SignedDocFlowDirections.actionNavSignedDocsToNavSignedDocsUpload())
    }

    @SuppressLint("RxLeakedSubscription")
    internal fun getAllDocs() {
        // The dialog is hidden again in onNext or onError, while onComplete leaves it alone.
        showProgressDialog()
        mProductClient
                .getUserDocumentsStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<UserDocumentsModel>() {
                    override fun onComplete() {
                        Timber.d(TAG, "Get User Documents Status onComplete")
                    }

                    override fun onError(e: Throwable) {
                        hideProgressDialog()
                        // Any exception while building the snackbar is printed and swallowed.
                        // Retry calls getAllDocs again, which shows the dialog and repeats the
                        // request.
                        try {
                            Utils.showSnackbarActionable(mActivity, getString(R.string.network_error), getString(R.string.retry)) { ->
                                getAllDocs()
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    override fun onNext(userDocumentsModel: UserDocumentsModel) {
                        Timber.d(TAG, "Get User Documents Status onNext")
                        hideProgressDialog()
                        // Exceptions from populateUserDocuments, including its !! checks, are
                        // printed and swallowed, so a failure part way through leaves the cards
                        // already updated as they are.
                        try{
                            populateUserDocuments(userDocumentsModel)
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                })
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    internal fun populateUserDocuments(userDocumentsModel: UserDocumentsModel?) {
        // A null model or an empty list changes nothing, not even allDocUploadStatus.
        if (userDocumentsModel != null && userDocumentsModel.documents.isNotEmpty()) {
            allDocUploadStatus = null
            val documentsArrayList = userDocumentsModel.documents
            val documentsArrayListCount = documentsArrayList.size
            for (a in 0 until documentsArrayListCount) {
                val document = documentsArrayList[a]
                val documentName = document.userDocumentName
                // A document with a null name throws here and ends the loop, and getAllDocs.onNext
                // catches the exception.
                Timber.d(TAG, "Document name: ${documentName!!}")
                if (documentName == Constants.BA_AGREEMENT_FORM) {
                    val documentSequence = document.userDocumentSequence
                    // Only the entry with sequence 1 for each document type is read, and other
                    // sequences are skipped.
                    if (documentSequence != null && documentSequence == 1) {
                        // An empty URL keeps whatever URL the preference already held.
                        if (!Utils.isEmpty(document.userDocumentImageUrl)) {
                            pm.wetSignDocUrl = document.userDocumentImageUrl!!
                        }
                        val agreementForm_approvalStatus = requireView().findViewById<TypefaceTextView>(R.id.signedDoc_agreement_form_approval_status)
                        val agreementForm_rejectReason = requireView().findViewById<TypefaceTextView>(R.id.signedDoc_agreement_form_reject_reason)
                        updateDocumentCardView(document, agreementForm_approvalStatus,agreementForm_rejectReason)
                        // Marked as uploaded whatever the verification status is, so
                        // checkUploadStatus will load the agreement image.
                        pm.agreementUploadStatus = Constants.ImageUploadStatus.UPLOADED.imageUploadStatus
                    }
                } else if (documentName == Constants.SIGNED_DOCUMENTS) {
                    val documentSequence = document.userDocumentSequence
                    if (documentSequence != null && documentSequence == 1) {
                        if (!Utils.isEmpty(document.userDocumentImageUrl)) {
                            pm.signedDocUrl = document.userDocumentImageUrl!!
                        }
                        val approvalStatus = requireView().findViewById<TypefaceTextView>(R.id.signedDoc_approval_status)
                        val rejectReason_signedDoc = requireView().findViewById<TypefaceTextView>(R.id.signedDoc_reject_reason)
                        updateDocumentCardView(document, approvalStatus,rejectReason_signedDoc)
                        pm.signedDocUploadStatus= Constants.ImageUploadStatus.UPLOADED.imageUploadStatus
                    }
                }

            }
            // Runs once after the loop, not once per document.
            checkUploadStatus()
        }
    }

    /**
     * populateUserDocuments calls this once per document, so the finish buttons end up as the last
     * call leaves them. For example, with both URLs stored, agreement APPROVED and then signed
     * REJECTED moves the flag from null to true (enabled) and then to false (disabled). In the
     * reverse order, false is set first and APPROVED cannot raise it, so the result is disabled
     * too.
     */
    private fun updateDocumentCardView(document: UserDocumentsModel.Document, approvalStatus: TextView?, rejectReason: TextView) {
        val approvalStatusStr: String? = document.userDocumentVerificationStatus
        // The text is cleared on every update, but visibility is only ever set to VISIBLE below,
        // never reset.
        rejectReason.text = ""
        if (approvalStatusStr != null) {
            // Matching is exact and case-sensitive, and a status outside the four constants leaves
            // text, colour and allDocUploadStatus unchanged.
            when (approvalStatusStr) {
                APPROVED -> {
                    // Approved shows the localised accepted string, while the other branches show
                    // the raw server status.
                    approvalStatus!!.text = getString(R.string.status).addColonCompactPlus(getString(R.string.accepted))
                    approvalStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.material_green_500))
                    // Raises null or true to true but never overrides an earlier false.
                    if (allDocUploadStatus != false) allDocUploadStatus = true
                }
                REJECTED -> {
                    approvalStatus!!.text = getString(R.string.status).addColonCompactPlus(approvalStatusStr)
                    approvalStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.material_red_400))
                    // A reason containing "Fraud" (case-sensitive) stays hidden, and a null reason
                    // throws here.
                    if (!document.userDocumentRejectReason!!.contains("Fraud")) {
                        rejectReason.text = document.userDocumentRejectReason
                        rejectReason.visibility = View.VISIBLE
                    }
                    allDocUploadStatus = false
                }
                PENDING -> {
                    approvalStatus!!.text = getString(R.string.status).addColonCompactPlus(approvalStatusStr)
                    approvalStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_accent_700))
                    if (allDocUploadStatus != false) allDocUploadStatus = true
                }
                EXPIRED -> {
                    approvalStatus!!.text = getString(R.string.status).addColonCompactPlus(approvalStatusStr)
                    approvalStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_accent_700))
                    // Expired cards show the local expired message rather than any server reason.
                    rejectReason.text = mActivity.getString(R.string.your_document_has_expired)
                    rejectReason.visibility = View.VISIBLE
                    allDocUploadStatus = false
                }
            }

        }
        // The finish buttons change only once both URLs are non-empty. allDocUploadStatus is
        // reset on each refresh and stays false once any card is REJECTED or EXPIRED, so the
        // enabled button is shown only when every card seen is APPROVED or PENDING.
        if (pm.signedDocUrl != "" && pm.wetSignDocUrl != "") {
            if (allDocUploadStatus == true) {
                requireView().findViewById<TypefaceButton>(R.id.signedDoc_finish_enable).visibility = View.VISIBLE
                requireView().findViewById<TypefaceButton>(R.id.signedDoc_finish_disable).visibility = View.GONE
            } else {
                requireView().findViewById<TypefaceButton>(R.id.signedDoc_finish_enable).visibility = View.GONE
                requireView().findViewById<TypefaceButton>(R.id.signedDoc_finish_disable).visibility = View.VISIBLE
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun checkUploadStatus() {
        // Only the agreement form is checked, and the image comes from the agreementForm
        // preference path, not from wetSignDocUrl.
        if (pm.agreementUploadStatus == Constants.ImageUploadStatus.UPLOADED.imageUploadStatus) {
            setDocumentImage(requireView().findViewById<ImageButton>(R.id.signedDoc_upload_agreement_form), pm.agreementForm)
        }
    }

    /**
     * Centre-crops the image into the button and shows the same placeholder while loading and on
     * failure. A null button throws.
     */
    private fun setDocumentImage(documentImageButton: ImageButton?, userDocumentFilePath: String) {
        val requestOptions = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.new_placeholder)
                .error(R.drawable.new_placeholder)
        Glide.with(mActivity)
                .load(userDocumentFilePath)
                .apply(requestOptions)
                .into(documentImageButton!!)
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume picks up statuses that changed on the wet-sign or upload
        // screens this fragment navigates to.
        getAllDocs()
    }


   fun showProgressDialog() {
         if (mActivity != null) {
             val message = getString(R.string.loading)
             UIUtils.rcProgressDialog(mProgressDialog, message)
         }
     }

     fun hideProgressDialog() {
         // Dismisses the dialog only if it is showing, and any exception from dismiss is printed
         // and swallowed.
         try {
             if (mProgressDialog != null) {
                 if (mProgressDialog.isShowing) {
                     mProgressDialog.dismiss()
                 }
             }
         }catch (e: Exception){
             e.printStackTrace()
         }
     }
    fun discard(){
        val message = getString(R.string.loading)
        // Shows the dialog the same way showProgressDialog does, but without its check.
        UIUtils.rcProgressDialog(mProgressDialog, message)
        collecitonClient.discard()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<ProfileAcceptResponse>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    hideProgressDialog()
                    Utils.snackPeak(mActivity, getString(R.string.something_went_wrong))

                }

                // A result other than "success" only hides the dialog, with no message and no
                // navigation.
                override fun onNext(profileAcceptResponse: ProfileAcceptResponse) {
                    hideProgressDialog()
                    if (profileAcceptResponse.result == "success") {
                        // On success the verification step is reset to 1 and the wet-sign upload
                        // flag is cleared before popping back to nav_baEsign. That destination
                        // stays on the stack because inclusive is false.
                        pm.verificationStep = 1
                        pm.wetSignDocUploaded = false
                        hideProgressDialog()
                        findNavController().popBackStack(R.id.nav_baEsign,false)
                    }
                }
            })
    }

    private fun offlineSign(){
        val message = getString(R.string.please_wait)
        UIUtils.rcProgressDialog(mProgressDialog, message)
        collecitonClient.offlineSign()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<OfflineSignResponse>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    hideProgressDialog()
                    Utils.snackPeak(mActivity, getString(R.string.something_went_wrong))

                }

                override fun onNext(offlineSignResponse: OfflineSignResponse) {
                    // Only "success" finishes the step, and any other result shows the same
                    // generic message as a network error.
                    if (offlineSignResponse.result == "success") {
                        hideProgressDialog()
                        App.allAnalytics!!.logEvent(AllAnalytics.WET_SIGN_REQUEST)
                        // Marks the verify step complete and the wet-sign document uploaded, then
                        // pops the activity's fragment back stack rather than using the nav
                        // controller.
                        pm.setVerifyStepComplete(true)
                        pm.wetSignDocUploaded = true
                        activity?.supportFragmentManager?.popBackStack()
                    } else {
                        hideProgressDialog()
                        Utils.snackPeak(mActivity, getString(R.string.something_went_wrong))
                    }
                }
            })

    }

    /**
     * Follows the same pattern as loanAgreementListener and is replaced on each
     * signedDocViewOptions call.
     */
    lateinit var myListener: DialogBottomSheet.ItemOnClickListenerLite

    private fun signedDocViewOptions(){
        val mySheet = DialogBottomSheet.newInstance("Please Select",
            "View ", "Upload Again")
        myListener = object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {
                // Opens the viewer with the stored signed-document URL, the same one the card's
                // click check reads.
                findNavController().navigate(SignedDocFlowDirections.actionNavSignedDocsToNavSeeDocument("","",pm.signedDocUrl))
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                openSignedDoc()
                mySheet.dismiss()

            }

        }
        mySheet.connectListener(myListener)
        // Uses the cached mActivity, which must be a ParentActivity or the cast throws.
        mySheet.show((mActivity as ParentActivity).supportFragmentManager, mySheet.tag)
    }

    /**
     * The status values must match the server's verification strings exactly, because
     * updateDocumentCardView compares them with an exact, case-sensitive match.
     */
    companion object {
        private const val TAG = "Signed Doc"
        private const val APPROVED = "APPROVED"
        private const val REJECTED = "REJECTED"
        private const val PENDING = "PENDING"
        private const val EXPIRED = "EXPIRED"
    }
}
