/*
 * Compresses the single file at WORK_FILE_PATH and passes the compressed file's absolute path on
 * under the same key, with WORK_FILE_TYPE unchanged, so it can run before a worker that reads
 * those keys. Any throwable logs an analytics upload error, posts a failure notification and fails
 * the work.
 */
package com.alvatia.work

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alvatia.App
import com.alvatia.util.ImageCompressor.Compressor
import java.io.File

class FileCompressWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private val TAG by lazy { FileCompressWorker::class.java.simpleName }

    override fun doWork(): Result {
        return try {
            makeStatusNotification(message = "Compressing", context = applicationContext)
            // A missing path reaches File(null), which throws a NullPointerException; the catch
            // below then turns it into a failure.
            val path = inputData.getString(WORK_FILE_PATH)
            val compressedFile = Compressor(applicationContext).compressToFile(File(path))
            val outputData = Data.Builder().putString(WORK_FILE_PATH, compressedFile.absolutePath)
                    .putString(WORK_FILE_TYPE, inputData.getString(WORK_FILE_TYPE)).build()
            makeStatusNotification(message = "Compressed", context = applicationContext)
            Result.success(outputData)
        } catch (throwable: Throwable) {
            callAnalyticsUploadError()
            makeStatusNotification(message = "Compression Failure", context = applicationContext)
            Result.failure()
        }
    }

    private fun callAnalyticsUploadError() {
        App.allAnalytics!!.fileUploadEndState("File Upload Error", inputData.getString(WORK_FILE_TYPE)
                ?: "", "File Upload Error State Compression")
    }
}
