/*
 * Links an uploaded file's URL to a server record. It rebuilds a request map from the JSON in the
 * work input, adds the URL under "url", and sends the map through one of two BaseClient calls. A
 * non-empty user_mobile picks updateUserDoc; otherwise the map goes as a one-item list to
 * uploadImageUrlWithTypeN. Failure covers an unsuccessful response, a body whose result is
 * "error", and anything thrown inside the try.
 */
package com.alvatia.work

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvatia.App
import com.alvatia.client.BaseClient
import javax.inject.Inject

class PostUploadFileLinkingWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    private val TAG by lazy { PostUploadFileLinkingWorker::class.java.simpleName }

    /**
     * Runs before doWork, and productClient has no initialiser, so declaring it after this block
     * does not reset the injected value.
     */
    init {

        App.appComponent.inject(this)
    }

    @Inject
    internal lateinit var productClient: BaseClient

    private lateinit var fileType: String
    private lateinit var fileUrl: String
    private lateinit var dataMap: HashMap<String, Any>


    override fun doWork(): Result {
        getInputParams()
        try {

            makeStatusNotification("Linking", applicationContext)

            // A missing user_mobile or an empty string takes the list call.
            val response = if (dataMap["user_mobile"] != null && dataMap["user_mobile"].toString().length > 0) {
                productClient.updateUserDoc(dataMap).execute()
            } else {
                productClient.uploadImageUrlWithTypeN(listOf(dataMap)).execute()
            }

            return if (response != null && response.isSuccessful) {

                // A successful HTTP status whose body reports "error" still ends as failure.
                if (response.body()?.result != null && response.body()?.result == "error") {
                    callAnalyticsUploadError()
                    makeStatusNotification("Upload Failure.", applicationContext)
                    Result.failure()
                } else {
                    App.allAnalytics!!.fileUploadEndState(
                        "File Upload Success",
                        inputData.getString("WORK_FILE_TYPE") ?: ""
                    )
                    makeStatusNotification("Upload Successful", applicationContext)
                    // The output holds the same URL that was read from the input.
                    val outputData: Data = Data.Builder()
                        .putString("WORK_FILE_URL", fileUrl)
                        .build()
                    Result.success(outputData)
                }
            } else {
                callAnalyticsUploadError()
                makeStatusNotification("Upload Failure.", applicationContext)
                Result.failure()
            }
        } catch (throwable: Throwable) {
            callAnalyticsUploadError()
            makeStatusNotification("Upload Failure.", applicationContext)
            return Result.failure()
        }
    }


    private fun getInputParams() {
        // Same key that FileUploadWorker writes in its output.
        fileUrl = inputData.getString("WORK_FILE_URL") ?: ""
        val mapStr = inputData.getString("WORK_POST_MAP")
        // Gson parses JSON numbers into this Any-valued map as Double.
        dataMap = Gson().fromJson<HashMap<String, Any>>(mapStr, object : TypeToken<HashMap<String, Any>>() {}.type)
        // Overwrites any "url" key already present in the JSON.
        dataMap["url"] = fileUrl
        // Throws if "type" is missing or not a string; this call runs before the try in doWork.
        fileType = dataMap["type"] as String
    }

    private fun callAnalyticsUploadError() {
        App.allAnalytics!!.fileUploadEndState(
            "File Upload Error",
            inputData.getString("WORK_FILE_TYPE") ?: "",
            "FIle Upload Error State Linking"
        )
    }

}
