/*
 * Drives a document upload screen: it reads the document type, status, local path and instruction
 * text from a Bundle, sets up the view, and sends picked files to WorkManagerRepo as upload
 * requests. Call setView first, then extractDataFromIntent, because later methods use mView and
 * the lateinit type, status and path. When one file is picked it is uploaded directly, tagged by
 * its extension. When several are picked they go to the view's createPDF. Upload results arrive
 * through success or onFileUploadResult. For three document types these add a DocPojo to the list
 * and refresh the recycler; for any other type they finish the activity.
 */
package com.alvatia.TotalRecall.ESign.DocUpload

import android.os.Bundle

import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.DocUpload.DocPojo
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.documents_view.WorkManagerRepo
import com.alvatia.model.ChatMessage
import com.alvatia.model.event.RCImageUploadJobSuccess
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import com.alvatia.work.FileUploadResult
import com.alvatia.work.model.FileUploadParams

import java.io.File

import javax.inject.Inject

import org.apache.commons.io.FilenameUtils

class DocUploadViewModel() : BaseViewModel<DocUploadNavigator>() {

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * set; type is set only when the Bundle has a "type" key.
     */
    private lateinit var type: String
    private lateinit var status: String
    private lateinit var path: String
    /**
     * Set in initViews when the Bundle carries "data", or created on the first successful upload;
     * initRecyclerView and onItemClick assume it already exists.
     */
    private lateinit var docPojoArrayList: ArrayList<DocPojo>
    private lateinit var instructionText: String
    /**
     * Set by onImagePicked; imageError reads element 0, so it needs an earlier pick with at least
     * one file.
     */
    private lateinit var imageGroup: List<File>

    @Inject
    lateinit var pm:PreferencesManager

    @Inject
    lateinit var repo: WorkManagerRepo

    private lateinit var mView: DocUploadView

    companion object {
        const val TAG = "DocsFragment"
        const val PENDING = "PENDING"
        const val APPROVED = "APPROVED"
        const val REJECTED = "REJECTED"
        const val EXPIRED = "EXPIRED"
        const val permission_denied = "Permission Denied"
        const val PERMISSION_REQUEST_CODE = 200
    }

    /**
     * Injection runs at construction, so pm and repo are set before any method uses them.
     */
    init {
        App.appComponent!!.inject(this)
    }

    fun setView(view: DocUploadView) {
        this.mView = view
    }

    /**
     * A null Bundle throws here because of the !! operator.
     */
    fun extractDataFromIntent(intent: Bundle?) {
        if (intent!!.containsKey("type")) {
            type = intent.getString("type")
            mView.setItemNameText(type)
        }

        // Missing keys become empty strings, so later equality checks and Utils.isEmpty calls
        // never see an unset field.
        status = if (intent.containsKey("status")) intent.getString("status") else ""
        path = if (intent.containsKey("image_path")) intent.getString("image_path") else ""
        instructionText = if (intent.containsKey("instruction_text")) intent.getString("instruction_text") else ""
    }


    fun updateAddImageVisibility(){
        // The add-image control is shown only when none of the four conditions hold; for example,
        // an editable profile leaves the view untouched, and this method never hides it.
        if (pm.isBAProfileEditable || type == Constants.OTHER || status == REJECTED || status == EXPIRED) {} else mView.addImageVisibility(true)
    }

    fun uploadDocs() {
        mView.uploadDocs(type)
    }
    /**
     * Only request code 200 is handled and an empty result array is ignored; the choice depends on
     * hasCameraPermission, not on the values in grantResults.
     */
    fun requestPermission(requestCode:Int,grantResults:IntArray){
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty()) {
                if (mView.hasCameraPermission())
                    uploadDocs()
                else {
                    mView.showSnackBar(permission_denied)
                    mView.showOkCancelDialog()
                }
            }
        }
    }

    /**
     * A non-empty local path wins, so the image is shown and the instruction and list setup are
     * skipped; the view is then disabled for APPROVED or ACCEPTED status.
     */
    fun initViews(intent: Bundle?) {
        if (!Utils.isEmpty(path))
            mView.loadLocalImage(path)
        else {
            // Only APPROVED suppresses the instruction, so an ACCEPTED status still shows it.
            if (!Utils.isEmpty(instructionText) && status != APPROVED)
            {
                mView.setInstructionText(instructionText)
                mView.showInstruction(type)
            }

            if (intent!!.containsKey("data")) {
                val bundle = intent.getBundle("data")
                // The list is read from the nested "data" bundle under the "arraylist" key, with
                // an unchecked cast.
                docPojoArrayList = bundle.getSerializable("arraylist") as ArrayList<DocPojo>
                mView.updateView()
                mView.initRecyclerAdapter(docPojoArrayList)
            }
        }
        if(status == APPROVED || status.equals("ACCEPTED")) mView.enableView(false) else
            return
    }

    fun initEasyImage() {
        mView.initializeEasyImage()
    }

    /**
     * The recycler is hidden for an empty list, and the adapter is rebuilt only when there are
     * items.
     */
    fun initRecyclerView() {
        if (docPojoArrayList.size == 0)
            mView.recyclerViewVisibility(false)
        else
            mView.recyclerViewVisibility(true)
        mView.showInstruction(type)
        if (docPojoArrayList.size > 0)
            mView.initRecyclerAdapter(docPojoArrayList)
    }

    fun onImagePicked(imageFiles: List<File>,code:Int) {
        imageGroup = imageFiles
        // Only code 23 triggers an upload, but imageGroup is stored for every code.
        if (code == 23) {
            // Any size other than one, including an empty list, takes the PDF branch.
            if (imageGroup.size == 1) {
                path = imageGroup[0].path
                mView.loadLocalImage(path)
                mView.showProgressDialog("Uploading...")
                val map = hashMapOf<String, Any>( "type" to type)
                val paths = arrayOf(imageGroup[0].absolutePath)
                // For example, "scan.PDF" gives extension "pdf", which matches none of the image
                // types, so it is uploaded as OTHER.
                if (isImage(path)) {
                    repo.requestUpload(FileUploadParams(paths, map))
                } else {
                    repo.requestUpload(FileUploadParams(paths, map, FileUploadParams.UPLOAD_TYPE.OTHER))
                }
            } else {
                mView.showProgressDialog("Converting PDF &\nUploading...")
                mView.createPDF(imageGroup, type)
            }
        }
    }

    /**
     * Requests a PDF-type upload of every file's absolute path, keyed by the given type.
     */
    fun createPdf(imageGroup: List<File>, type: String, s: String) {
        val paths = imageGroup.mapNotNull { it.absolutePath }.toTypedArray()
        repo.requestUpload(FileUploadParams(paths, hashMapOf("type" to type), FileUploadParams.UPLOAD_TYPE.PDF))
    }

    fun isImage(filePath: String): Boolean {
        val extension = FilenameUtils.getExtension(filePath)
        // A zip only triggers a warning here; it still returns false, so onImagePicked uploads it
        // as OTHER.
        if (extension.toLowerCase() == "zip") {
            showSnackBar(App.appContext.getString(R.string.cannot_upload_zip))
        }

        // Matching uses contains on the lower-cased extension, so "JPEG" becomes "jpeg", which
        // contains "jpg", and returns true.
        return if (extension.toLowerCase().contains("gif") ||
                extension.toLowerCase().contains("jpg") ||
                extension.toLowerCase().contains("png") ||
                extension.toLowerCase().contains("webp") ||
                extension.toLowerCase().contains("jpeg") ) true else false
    }


    /**
     * Gets the uploaded URL by parsing the chat message JSON into an ImageMessage, and tags the
     * entry using the view's isImage check on path.
     */
    fun success(success: RCImageUploadJobSuccess) {
        mView.progressDialogVisibility(false)
        mView.showSnackBar("Upload Success!")
        // Only these three types keep the screen open and add to the list; any other type closes
        // the activity.
        if (type == Constants.OTHER || type == Constants.SALARY_SLIP || type == Constants.BANK_STATEMENT) {
            val imageMessage = Gson().fromJson(success.chatMessage.message, ChatMessage.ImageMessage::class.java)
            val docPojo = DocPojo()
            docPojo.imageUrls = imageMessage.url
            docPojo.extensions = if (mView.isImage(path)) "image" else "zip"
            if (!this::docPojoArrayList.isInitialized) {
                docPojoArrayList = ArrayList<DocPojo>()
            }
            docPojoArrayList.add(docPojo)
            initRecyclerView()
        } else {
            mView.finishActivity()
        }
    }

    /**
     * Mirrors success, but takes the URL from the result and checks the extension with this
     * class's isImage, which can show the zip warning again.
     */
    fun onFileUploadResult(result: FileUploadResult) {
        if (result.result == FileUploadResult.RESULT.ERROR) {
            imageError()
        } else {
            mView.progressDialogVisibility(false)
            mView.showSnackBar(App.appContext.getString(R.string.upload_success))
            if (type == Constants.OTHER || type == Constants.SALARY_SLIP || type == Constants.BANK_STATEMENT) {
                val docPojo = DocPojo()
                docPojo.imageUrls = result.url
                docPojo.extensions = if (isImage(path)) "image" else "zip"
                if (!this::docPojoArrayList.isInitialized) {
                    docPojoArrayList = ArrayList<DocPojo>()
                }
                docPojoArrayList.add(docPojo)
                initRecyclerView()
            } else {
                mView.finishActivity()
            }
        }
    }


    /**
     * Passes the pick count and the first file to the retry snackbar, which can lead back to
     * uploadStuff.
     */
    fun imageError() {
        mView.progressDialogVisibility(false)
        mView.showActionableSnackBar(imageGroup.size, imageGroup[0])
    }

    /**
     * A count of zero or one re-uploads through the view using the stored path; more than one
     * rebuilds the PDF from imageGroup.
     */
    fun uploadStuff(size: Int, file: File) {
        if (size <= 1) {
            mView.showProgressDialog("Uploading...")
            mView.requestRCDocUpload(path, type, file)
        } else {
            mView.showProgressDialog("Converting PDF &\nUploading...")
            mView.createPDF(imageGroup, type)
        }
    }

    /**
     * The extensions field holds a marker: "image" opens the URL with showPDF, and "zip" or "pdf"
     * goes to unzipPDF. Any other value is treated as a local file path, which is opened if it
     * exists and otherwise falls back to unzipPDF.
     */
    fun onItemClick(position: Int) {
        if (docPojoArrayList[position].extensions != null) {
            if (docPojoArrayList[position].extensions.contains("image")) {
                mView.showPDF(docPojoArrayList[position].imageUrls)
            } else if (docPojoArrayList[position].extensions.contains("zip")
                    || docPojoArrayList[position].extensions.contains("pdf")) {
                mView.unzipPDF(docPojoArrayList[position].imageUrls, Gson())
            } else {
                val file = File(docPojoArrayList[position].extensions)
                if (file.exists()) {
                    try {
                        mView.openFileForNougat(file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mView.showSnackBar("File Opening Failed")
                    }

                } else {
                    mView.unzipPDF(docPojoArrayList[position].imageUrls, Gson())
                }
            }
        }
    }

    /**
     * Requests an upload of one path with the default upload type.
     */
    fun uploadDoc(type: String, path: String) {
        val map = hashMapOf<String, Any>( "type" to type)
        val paths = arrayOf(path)
        repo.requestUpload(FileUploadParams(paths, map))
    }

    /**
     * Same as uploadDoc, but tags the upload as OTHER.
     */
    fun uploadOther(type: String, path: String) {
        val map = hashMapOf<String, Any>( "type" to type)
        val paths = arrayOf(path)
        repo.requestUpload(FileUploadParams(paths, map, FileUploadParams.UPLOAD_TYPE.OTHER))
    }
}
