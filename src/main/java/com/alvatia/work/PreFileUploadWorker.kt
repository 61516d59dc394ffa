/*
 * Fetches upload parameters from productClient with a blocking call and passes the response body,
 * as JSON under "WORK_POST_PARAMS", on to the next chained work. A failed response and any thrown
 * error take the same path: an analytics error event, a failure notification and Result.failure().
 */
package com.alvatia.work

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.client.BaseClient
import javax.inject.Inject

class PreFileUploadWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private val TAG by lazy { PreFileUploadWorker::class.java.simpleName }
    @Inject
    internal lateinit var productClient: BaseClient

    init {
        // Injection runs at construction, so productClient is set before doWork reads it.
        App.appComponent.inject(this)
    }

    override fun doWork(): Result {
        return try {
            makeStatusNotification("Requesting Url", applicationContext)
            val response = productClient.getImageUploadData().execute()
            if (response.isSuccessful) {
                makeStatusNotification("Url Received ", applicationContext)
                Result.success(
                        Data.Builder().putString("WORK_POST_PARAMS", Gson().toJson(response.body())).build()
                )
            } else {
                callAnalyticsUploadError()
                makeStatusNotification("Upload Failure", applicationContext)
                Result.failure()
            }
        } catch (e: Throwable) {
            callAnalyticsUploadError()
            makeStatusNotification("Upload Failure", applicationContext)
            Result.failure()
        }
    }

    private fun callAnalyticsUploadError() {
        // When "WORK_FILE_TYPE" is missing from the input, an empty string is reported.
        App.allAnalytics!!.fileUploadEndState("File Upload Error", inputData.getString("WORK_FILE_TYPE")
                ?: "", "File Upload Error State S3url")

    }

}
