/*
 * Shows a user's documents in a RecyclerView list. Each row gets its type and status in
 * capitalised form, a status colour, a Glide thumbnail, and the rejection reason and comments when
 * the document was rejected. Documents arrive through addAdapterData, which appends them and
 * dispatches DiffUtil updates. Tapping a thumbnail routes through the DocumentUpload callbacks,
 * chosen by document type and file extension. A long-press by the "osv_review" group opens a
 * dialog that sends a review status through CollectionClient, then posts ContinueProcess on
 * success or offers a retry snackbar on failure.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.alvatia.App
import com.alvatia.R
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.event.ContinueProcess
import com.alvatia.util.AllAnalytics
import com.alvatia.util.Constants
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

import javax.inject.Inject

import org.apache.commons.io.FilenameUtils

/**
 * phone is the mobile number sent with every review request, and userType decides whether
 * long-press review is offered; uploadInterface receives all viewing and upload-visibility
 * callbacks.
 */
class DocumentAdapter(private val mContext: Activity, private val inflater: LayoutInflater, private var uploadInterface: DocumentAdapter.DocumentUpload,
                      private val userType: String, private val phone: String) : RecyclerView.Adapter<DocumentAdapter.DocumentHolder>() {

    /**
     * Backing list that positions index directly; it is changed only by addAdapterData and
     * clearList.
     */
    private val documents: ArrayList<Documents.Document> = ArrayList()
    /**
     * Compared with "osv_review" on each long-press to decide whether the review dialog opens.
     */
    private var userGroup = ""

    private var phoneNumber = ""

    /**
     * Filled by the component injection in init and used only by approveDoc for the review
     * request.
     */
    @Inject
    lateinit var mCollectionClient: CollectionClient

    @Inject
    lateinit var trAnalytics: AllAnalytics

    // a boolean which can be used to mark file upload option visible or gone in supported Views
    private var myUser: Boolean = false

    /**
     * Injection has to run first, because reading a lateinit field before it is set throws
     * UninitializedPropertyAccessException.
     */
    init {
        App.appComponent.inject(this)
        userGroup = userType
        phoneNumber = phone
    }

    /**
     * Inflates the view to show the document details given to the adapter
     * @return the view for the file item
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DocumentHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return DocumentHolder(inflater.inflate(R.layout.document_item, viewGroup, false))
    }

    /**
     * Binds the document to the file view
     */
    override fun onBindViewHolder(holder: DocumentHolder, position: Int) {
        val file = documents[position]
        holder.update(file)
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    /**
     * * Maintains the state whether current user is logged in user or remote user
     * @param myUser is logged in user
     */
    fun addAdapterData(documents: List<Documents.Document>, myUser: Boolean) {
        //set for upload button condition: to hide it from remote user
        this.myUser = myUser
        // Builds the combined list as the current documents followed by the new ones; nothing is
        // deduplicated, so passing the same documents twice shows them twice.
        val tempDocs = ArrayList<Documents.Document>()
        tempDocs.addAll(this.documents)
        tempDocs.addAll(documents)
        // The callback holds a reference to this.documents, so the diff must be calculated before
        // that list is cleared. With 3 shown and 2 passed in, it compares the 3 against the
        // combined 5.
        val diffCallback = DocumentUtilCallback(this.documents, tempDocs)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Contents are replaced in place, so the list object the adapter reads stays the same.
        this.documents.clear()
        this.documents.addAll(tempDocs)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Empties the list and forces a full rebind instead of a diff.
     */
    fun clearList() {
        documents.clear()
        notifyDataSetChanged()
    }

    /**
     * Holder class to hold the user document view and its corresponding elements.
     */
    inner class DocumentHolder(view: View) : RecyclerView.ViewHolder(view) {

        var documentType: TypefaceTextView = view.findViewById(R.id.documentType)
        var documentStatus: TypefaceTextView = view.findViewById(R.id.documentStatus)
        var documentRejectReason: TypefaceTextView = view.findViewById(R.id.documentRejectReason)
        var docImage: ImageView = view.findViewById(R.id.doc_image)
        var documentComments: TextView = view.findViewById(R.id.documentComments)
        var parentView: RelativeLayout = view.findViewById(R.id.parentView)

        /**
         * Maps each file details to the corresponding view elements
         */
        fun update(docs: Documents.Document) {
            // Reset first because holders are recycled and may still be visible from a previous
            // document.
            docImage.visibility = View.GONE
            documentType.text = toCamelCase(docs.documentType)
            documentStatus.text = toCamelCase(docs.documentStatus)

            // With no URL the placeholder drawable is still loaded, but the view stays hidden.
            if (docs.imageUrl != null && !docs.imageUrl!!.isEmpty()) {
                docImage.visibility = View.VISIBLE
                setDocumentImage(docImage, docs.imageUrl!!)
            } else {
                setDocumentImage(docImage, "")
            }
            // The reason and comment views are only made visible for REJECTED; every other status
            // hides them.
            if (docs.documentStatus == REJECTED) {
                documentRejectReason.visibility = View.VISIBLE
                documentComments.visibility = View.VISIBLE
                if (docs.documentRejectReason != null) {
                    documentRejectReason.text = docs.documentRejectReason
                    documentComments.text = docs.comments
                }
            } else {
                documentRejectReason.visibility = View.GONE
                documentComments.visibility = View.GONE
            }

            // Matching is exact string equality, so a status of "NOT UPLOADED" would not hit the
            // lowercase NOT_UPLOADED case. APPROVED also replaces the capitalised status text with
            // the accepted string.
            when (docs.documentStatus) {
                PENDING -> documentStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_accent_700))
                APPROVED -> {
                    documentStatus.text = App.appContext.getString(R.string.accepted)
                    documentStatus.setTextColor(ContextCompat.getColor(mContext, R.color.material_green_500))
                }
                REJECTED -> documentStatus.setTextColor(ContextCompat.getColor(mContext, R.color.material_red_300))
                NOT_UPLOADED -> documentStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey_60))
            }
            validateLoanAgreementForUpload(docs) // validates the upload button on the loan agreement for e-signing again
            docImage.setOnClickListener {
                // An empty path or an image extension leads to a choice by document type; any
                // other extension opens the URL through showDocs. For example, "scan.pdf" gives
                // extension "pdf", which isImage rejects, so showDocs is called. "a.jpg" with type
                // "Esign PDF" also goes to showDocs.
                if (docs.path == null || docs.path == "" || isImage(docs.path!!, mContext)) {
                    // no file path or the file is an image
                    if (docs.documentType == LOAN_AGREEMENT_SIGNED ||
                            docs.documentType == PDF_VIEW || docs.documentType == BA_LOAN_AGREEMENT_SIGNED || docs.documentType == Constants.BANK_STATEMENT || docs.documentType == Constants.SIGNED_DOCUMENTS) {
                        // these document types are opened as documents, not as images
                        if (docs.imageUrl != null && !docs.imageUrl!!.isEmpty()) {
                            //if the url is pdf
                            trAnalytics.documentViewing(AllAnalytics.USER_DOCUMENTS_SCREEN, docs.documentType)
                            uploadInterface.showDocs(docs.imageUrl!!, docs.documentType)
                        }
                    } else {
                        //if the url is image
                        trAnalytics.documentViewing(AllAnalytics.USER_DOCUMENTS_SCREEN, docs.documentType)
                        // Full-screen display is refused with a toast when no drawable has loaded
                        // or the URL is empty.
                        showImageFullscreen(docImage, docs.imageUrl)
                    }
                } else {
                    if (docs.imageUrl != null && !docs.imageUrl!!.isEmpty()) {
                        //if the url is pdf
                        trAnalytics.documentViewing(AllAnalytics.USER_DOCUMENTS_SCREEN, docs.documentType)
                        uploadInterface.showDocs(docs.imageUrl!!, docs.documentType)
                    }
                }
            }
            // Returning false leaves the long-press unconsumed. Other user groups get no dialog.
            parentView.setOnLongClickListener {
                if (userGroup == "osv_review")
                    AlertDialog.Builder(mContext)
                            .setMessage(App.appContext.getString(R.string.certify_kyc))
                            .setPositiveButton(R.string.yes) { dialog, _ ->
                                approveDoc(docs.documentType, "REVIEWED")
                                dialog.dismiss()
                            }.setNegativeButton(R.string.reject) { dialog, _ ->
                                approveDoc(docs.documentType, "REJECTED")
                                dialog.dismiss()
                            }.show()
                false
            }
        }
    }

    /**
     * Load the image to background thread.
     */
    private fun setDocumentImage(v_imageView: ImageView, file_path: String) {
        // An empty path loads the logo drawable with none of the crop, size or cache options
        // below.
        if (file_path.isEmpty()) {
            Glide.with(mContext)
                    .load(R.drawable.rc_logo_icon_red_300_transparent)
                    .into(v_imageView)
        } else
            Glide.with(mContext)
                    .asBitmap()
                    .load(file_path)
                    .apply(RequestOptions.circleCropTransform()
                            .centerCrop()
                            .override(100, 100)
                            .placeholder(R.drawable.rc_logo_icon_red_300_transparent)
                            .error(R.drawable.rc_logo_icon_red_300_transparent)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(object : BitmapImageViewTarget(v_imageView) {
                        // Sets the decoded bitmap directly on the view, printing any exception
                        // instead of letting it reach Glide.
                        override fun setResource(resource: Bitmap?) {
                            try {
                                v_imageView.setImageBitmap(resource)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    })
    }

    /**
     * Shows the full screen image for the selected file
     */
    private fun showImageFullscreen(docImage: ImageView, path: String?) {
        // showFullImage is always asked to show the watermark.
        if (docImage.drawable != null && path != null && !path.isEmpty()) {
            uploadInterface.showFullImage(true, path)
        } else Toast.makeText(mContext, "Image not found", Toast.LENGTH_SHORT).show()
    }

    //if the first loan is disbursed & user need to re-upload this loan agreement
    private fun validateLoanAgreementForUpload(docs: Documents.Document) {
        //by now I have check that I am on the loan agreement view card
        if (docs.documentType == LOAN_AGREEMENT_SIGNED) {
            // Upload is offered again only when the loan agreement is REJECTED or not uploaded.
            // Any other status, PENDING or APPROVED included, hides it. Other document types leave
            // the visibility untouched.
            if (docs.documentStatus != REJECTED && docs.documentStatus != NOT_UPLOADED) {
                //change visibility on the basis of boolean = show or not show

                uploadInterface.loanAgreementUploadVisibility(false)
            } else {
                //if status = REJECTED or NOT_UPLOADED
                uploadInterface.loanAgreementUploadVisibility(true)
            }
        }
    }


    /**
     * Implemented by the host screen. This adapter only calls the methods and never holds their
     * results.
     */
    interface DocumentUpload {

        fun loanAgreementUploadVisibility(visibility: Boolean)

        fun showDocs(url: String, documentType: String)

        fun showFullImage(watermark: Boolean, path: String)

    }

    /**
     * Capitalises each space-separated word and lowercases the rest, using the default locale. For
     * "NOT UPLOADED" (length 12), "Not " is built first because 3 differs from 12, then "Uploaded"
     * brings the length to 12, so no trailing space is added. Null input returns null.
     */
    fun toCamelCase(init: String?): String? {
        if (init == null)
            return null

        val ret = StringBuilder(init.length)

        // dropLastWhile removes empty pieces left by trailing spaces before the loop.
        for (word in init.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            if (!word.isEmpty()) {
                ret.append(word.substring(0, 1).toUpperCase())
                ret.append(word.substring(1).toLowerCase())
            }
            if (ret.length != init.length)
                ret.append(" ")
        }

        return ret.toString()
    }


    /**
     * A blank phone stops the request at once with a failure snackbar. Otherwise the number, the
     * status ("REVIEWED" or "REJECTED") and the document type go into a key-sorted TreeMap for
     * reviewDoc.
     */
    fun approveDoc(documentType: String, docStatus: String) {
        if (phone.isBlank()) {
            Utils.snackPeak(mContext, "Couldn't confirm doc!")
            return
        }
        val map = TreeMap<String, Any>()
        map["referred_user_mobile"] = phone
        map["doc_status"] = docStatus
        map["document_name"] = documentType

        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // snackbars and event posting happen on the UI thread.
        mCollectionClient.reviewDoc(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    override fun onNext(response: GenericResponseModel) {
                        try {
                            // Only "success" and "error" produce feedback. Any other result value
                            // shows nothing.
                            if (response.result == "success") {
                                Utils.snackPeak(mContext, "Doc confirmed successfully!")
                                // The ContinueProcess event goes to the default EventBus for
                                // whichever subscriber resumes the flow.
                                EventBus.getDefault().post(ContinueProcess())
                            } else if (response.result == "error") {
                                // RETRY calls approveDoc again with the same type and status, so
                                // each retry sends a new request.
                                Utils.showSnackbarActionable(mContext, "Couldn't confirm doc!", "RETRY") {
                                    approveDoc(documentType, docStatus)
                                }


                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Utils.showSnackbarActionable(mContext, "Couldn't confirm doc!", "RETRY") {
                                approveDoc(documentType, docStatus)
                            }
                        }

                    }

                    // Network or stream failures get the same retry snackbar as an "error" result.
                    override fun onError(e: Throwable) {
                        Utils.showSnackbarActionable(mContext, "Couldn't confirm doc!", "RETRY") {
                            approveDoc(documentType, docStatus)
                        }
                    }

                    override fun onComplete() {

                    }
                })
    }

    // to check if file is an image and not a zip or other not-supported format
    fun isImage(filePath: String, mActivity: Activity): Boolean {
        // The extension is the text after the last dot, lowercased, and is empty when there is no
        // dot.
        val ext = FilenameUtils.getExtension(filePath).toLowerCase()
        // A zip file triggers a snackbar as a side effect, even on a tap, and then returns false.
        if (ext == "zip") {
            Utils.snackPeak(mActivity, mActivity.getString(R.string.cannot_upload_zip))
        }
        // Uses substring matching, so "jpg" and "png" match, while "pdf" or an empty extension
        // return false.
        return (ext.toLowerCase().contains("gif")
                || ext.toLowerCase().contains("jpg")
                || ext.toLowerCase().contains("png")
                || ext.toLowerCase().contains("webp")
                || ext.toLowerCase().contains("jpeg"))
    }

    /**
     * All rows share the single document_item layout, so one constant view type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    companion object {

        /**
         * Status values are compared against documentStatus. NOT_UPLOADED is lowercase, unlike the
         * others.
         */
        private val APPROVED = "APPROVED"
        private val PENDING = "PENDING"
        private val REJECTED = "REJECTED"
        private val NOT_UPLOADED = "not uploaded"
        /**
         * PDF_VIEW and the two loan agreement types are opened through showDocs, not as
         * full-screen images.
         */
        val PDF_VIEW = "Esign PDF"

        val LOAN_AGREEMENT_SIGNED = "Loan agreement Signed"

        val BA_LOAN_AGREEMENT_SIGNED = "BA Loan agreement Signed"
    }
}
