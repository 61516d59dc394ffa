/*
 * Background work that deletes every non-empty path passed under WORK_JUNK_FILES; the result of
 * each delete is ignored, so missing or undeletable files still end in success, and only a thrown
 * exception yields failure.
 */
package com.alvatia.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

class CleanupWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private val TAG by lazy { CleanupWorker::class.java.simpleName }

    override fun doWork(): Result {
        return try {
            // With no array under the key the chain stops at null, nothing is deleted, and the
            // work still succeeds.
            inputData.getStringArray(WORK_JUNK_FILES)
                    ?.filterNotNull()
                    ?.filter {
                        it.isNotEmpty()
                    }?.forEach { path ->
                        File(path).delete()
                    }

            Result.success()
        } catch (error: Exception) {

            Result.failure()
        }
    }
}
