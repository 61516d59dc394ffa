/*
 * Builds one A4 PDF from the image paths passed under WORK_COMPRESSED_PATHS, one centered,
 * bordered image per page, in an alvatia/agreementPDFs folder on external storage. Notifications
 * are posted at start, on success and on failure. On success the output Data carries the PDF path
 * under WORK_FILE_PATH and passes WORK_FILE_TYPE through unchanged, so a following worker can read
 * both. A directory that can't be created, or any throwable (for example, from reading an image),
 * logs an analytics upload error and fails the work.
 */
package com.alvatia.work

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import com.alvatia.App
import com.alvatia.util.Utils
import java.io.File
import java.io.FileOutputStream

class CreatePdfWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private val TAG by lazy { CreatePdfWorker::class.java.simpleName }
    private lateinit var fileList: Array<String>
    private lateinit var filename: String

    override fun doWork(): Result {
        // A missing array becomes empty, so the loop below adds no images.
        fileList = inputData.getStringArray(WORK_COMPRESSED_PATHS) ?: arrayOf()
        filename = Utils.getAgreementPDFNameWithExtension("pdf")
        return try {
            makeStatusNotification(message = "Creating Pdf", context = applicationContext)

            val root = Environment.getExternalStorageDirectory().absolutePath + "/alvatia/agreementPDFs/"
            val dir = File(root)
            // mkdirs runs only when the folder is missing; if it can't be created the work fails
            // without a notification.
            if (dir.exists() || dir.mkdirs()) {

                val filePath = root + filename
                // create document object
                val doc = Document(PageSize.A4, 38f, 38f, 50f, 38f)
                // open to write
                PdfWriter.getInstance(doc, FileOutputStream(filePath))

                doc.open()

                fileList.forEach { path ->
                    val file = File(path)
                    val bm = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, Uri.fromFile(file))
                    val img = Image.getInstance(file.absolutePath)

                    val scaler = doc.pageSize

                    // An image larger than the page in either dimension is stretched to the full
                    // page, 595 by 842 points, without keeping its aspect ratio; a smaller one
                    // keeps its pixel size as points.
                    if (bm.width > scaler.width || bm.height > scaler.height) {
                        img.scaleAbsolute(scaler.width, scaler.height)
                    } else {
                        img.scaleAbsolute(bm.width.toFloat(), bm.height.toFloat())
                    }

                    // Centers the image: a 400 by 300 image gets x = (595 - 400) / 2 = 97.5 and y
                    // = (842 - 300) / 2 = 271.
                    val x = (scaler.width - img.scaledWidth) / 2
                    val y = (scaler.height - img.scaledHeight) / 2

                    img.setAbsolutePosition(x, y)
                    img.setBorder(Rectangle.BOX)
                    img.setBorderWidth(15f)

                    // add image to document
                    doc.add(img)
                    // Starting a new page after each image keeps every image on its own page.
                    doc.newPage()
                }
                doc.close()

                if (filePath.isEmpty()) {
                    callAnalyticsUploadError()
                    makeStatusNotification(message = "PDF CREATION FAILED", context = applicationContext)
                    Result.failure()
                } else {
                    makeStatusNotification(message = "Pdf Created", context = applicationContext)
                    val outputData = Data.Builder().putString(WORK_FILE_PATH, filePath)
                            .putString(WORK_FILE_TYPE, inputData.getString(WORK_FILE_TYPE)).build()
                    Result.success(outputData)
                }
            } else {
                callAnalyticsUploadError()
                Result.failure()
            }
        } catch (throwable: Throwable) {
            callAnalyticsUploadError()
            makeStatusNotification(message = "PDF CREATION FAILED", context = applicationContext)
            Result.failure()
        }
    }

    /**
     * Sends the input file type, or an empty string when none was given.
     */
    private fun callAnalyticsUploadError() {
        App.allAnalytics!!.fileUploadEndState("File Upload Error", inputData.getString(WORK_FILE_TYPE)
                ?: "", "File Upload Error State Pdf Creation")
    }
}
