/*
 * Deletes the "ods" folder on external storage once a stored deadline has passed, then stores a
 * deadline two days after now. cleaningOverdue compares the current time with the value kept in
 * App.pm, so runs before the deadline change nothing.
 */
package com.alvatia.work

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alvatia.App
import java.io.File
import org.joda.time.DateTime

class OflineDocsWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    private val TAG by lazy { OflineDocsWorker::class.java.simpleName }


    override fun doWork(): Result {
        // clear the offline document folder once the stored deadline has passed, then push it 2 days ahead

        try {
            if (cleaningOverdue()) {
                val directory = Environment.getExternalStorageDirectory()
                val path = directory.absolutePath + "/ods/"
                File(path).also {
                    if (it.exists() && it.isDirectory) it.deleteRecursively()
                }
                // Example: a run at time T sets the deadline to T plus 2 days, so cleaning next
                // happens on the first run after that.
                App.pm!!.offlineDocsCleared = DateTime(System.currentTimeMillis()).plusDays(2).millis
            }
            return Result.success()
        } catch (e: Exception) {
            return Result.failure()
        }
    }

    private fun cleaningOverdue():Boolean{
        val prevCleanTime = App.pm!!.offlineDocsCleared
        // The deadline counts as overdue only strictly after the stored instant.
        return DateTime().isAfter(DateTime(prevCleanTime))
    }

}
