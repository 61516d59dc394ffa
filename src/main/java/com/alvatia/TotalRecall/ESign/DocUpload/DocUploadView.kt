/*
 * Lists what a document-upload screen must offer: showing local images and PDFs, and packing
 * captured files into a PDF. It also covers uploading documents and controlling progress dialogs,
 * snackbars, instructions and widget visibility.
 */
package com.alvatia.TotalRecall.ESign.DocUpload

import com.google.gson.Gson
import com.alvatia.DocUpload.DocPojo

import java.io.File
import java.io.IOException
import java.util.ArrayList

interface DocUploadView {


    fun loadLocalImage(path: String)

    fun initRecyclerAdapter(docPojoArrayList: ArrayList<DocPojo>)

    fun showInstruction(type: String)

    fun initializeEasyImage()

    fun showProgressDialog(message: String)
    fun setItemNameText(type: String?)

    fun requestRCDocUpload(path: String, type: String, file: File)
    fun showPDF(imageUrls: String)

    fun hasCameraPermission():Boolean
    /**
     * The caller supplies the Gson instance, so the view does not create its own.
     */
    fun unzipPDF(imageUrls: String,gson: Gson)

    fun createPDF(imageGroup: List<File>, type: String)
    fun showSnackBar(message: String)
    /**
     * Implementations may throw IOException while opening the file, so Kotlin callers should be
     * ready to catch it.
     */
    @Throws(IOException::class)
    fun openFileForNougat(file: File)
    fun finishActivity()
    fun progressDialogVisibility(visibility: Boolean)
    fun setInstructionText(instructionText: String)
    fun showActionableSnackBar(uploadStuff: Int, file: File)
    fun updateView()
    fun enableView(enable: Boolean)
    fun showOkCancelDialog()
    fun recyclerViewVisibility(visibility: Boolean)
    fun isImage(path: String): Boolean
    fun addImageVisibility(visibility: Boolean)
    fun uploadDocs(type:String)
}
