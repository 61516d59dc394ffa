/*
 * Uploads a local file as a multipart form POST to the URL and form fields given as JSON in the
 * work input, then returns the image URL from that JSON as output. doWork first calls
 * getInputParams, which fills the two lateinit fields that uploadFile reads, so it must run first.
 * A missing post-params string leaves s3Response unset, so uploadFile throws and the catch in
 * doWork returns failure. An unsuccessful HTTP status also ends in failure, through the Result
 * that uploadFile returns.
 */
package com.alvatia.work

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.model.S3ImageParamsResponseModel
import java.io.File
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class FileUploadWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    private val TAG by lazy { FileUploadWorker::class.java.simpleName }

    /**
     * Set only when WORK_POST_PARAMS is present; reading it while unset throws.
     */
    private lateinit var s3Response: S3ImageParamsResponseModel
    private lateinit var filePath: String

    override fun doWork(): Result {
        getInputParams()
        try {
            makeStatusNotification("Uploading", applicationContext)
            // uploadFile has already sent its own notification and analytics, so only the type of
            // its Result is checked here.
            if (uploadFile() is Result.Failure) return Result.failure()
            // image_url comes from the parsed input params, not from the HTTP response, and
            // WORK_FILE_TYPE is copied through unchanged.
            val output = Data.Builder()
                .putString("WORK_FILE_URL", s3Response.image_url)
                .putString("WORK_FILE_TYPE", inputData.getString("WORK_FILE_TYPE"))
                .build()
            return Result.success(output)

        } catch (throwable: Throwable) {
            makeStatusNotification("UPLOAD FAILURE", applicationContext)
            callAnalyticsUploadError()
            return Result.failure()
        }
    }

    private fun getInputParams() {
        val s3ParamsString = inputData.getString("WORK_POST_PARAMS")
        filePath = inputData.getString("WORK_FILE_PATH") ?: ""
        s3ParamsString?.let {
            s3Response = Gson().fromJson(it, S3ImageParamsResponseModel::class.java)
        } ?: run {
            makeStatusNotification("FILE UPLOAD LINK NOT FOUND", applicationContext)
            callAnalyticsUploadError()
            Result.failure()
        }
    }

    private fun uploadFile(): Result {
        val MEDIA_TYPE_PNG = MediaType.parse("image/jpeg")
        val file = File(filePath)
        val fileBody = RequestBody.create(MEDIA_TYPE_PNG, file)
        val builder = MultipartBody.Builder()

        // Each field becomes a form part in list order, ahead of the file part, and a null name or
        // value is sent as an empty string.
        s3Response.post_params?.fields?.forEach {
            builder.addFormDataPart(it.name ?: "", it.value ?: "")
        }
        builder.addPart(
            Headers.of(
                "Content-Disposition",
                "form-data; name=\"file\""
            ), fileBody
        )

        // A null post_params or action throws here.
        val request = Request.Builder()
            .url(s3Response.post_params?.action!!)
            .post(builder.build())
            .build()

        // A synchronous call, which blocks the worker thread until the server answers.
        val uploadResponse = OkHttpClient().newCall(request).execute()
        if (uploadResponse.isSuccessful) {
            makeStatusNotification("File Uploaded", applicationContext)
            return Result.success()
        } else {
            makeStatusNotification("Upload Failure", applicationContext)
            callAnalyticsUploadError()
            return Result.failure()
        }
    }

    private fun callAnalyticsUploadError() {
        App.allAnalytics!!.fileUploadEndState(
            "File Upload Error",
            inputData.getString("WORK_FILE_TYPE") ?: "",
            "FIle Upload Error State Uploading"
        )
    }

}
