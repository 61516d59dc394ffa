package com.alvatia.CameraKt

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.alvatia.baseParents.ParentViewModel
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.work.CleanupWorker

import javax.inject.Inject

/**
 * Shared state for the camera screens: setPath and confirmImage publish values on two events that
 * observers react to. clearImage touches neither event; it only enqueues a one-time CleanupWorker
 * whose input is a one-element string array under the key "WORK_JUNK_FILES".
 */
class cameraKitViewModel @Inject constructor() : ParentViewModel() {

    var selectedPath: SingleLiveEvent<String> = SingleLiveEvent()
    var imageConfirmed: SingleLiveEvent<Boolean> = SingleLiveEvent()
    fun setPath(path: String) {
        selectedPath.value = path
    }


    fun confirmImage() {
        imageConfirmed.value = true
    }

    fun clearImage(path: String) {
        val workRequest =
                OneTimeWorkRequestBuilder<CleanupWorker>()
                        .setInputData(Data.Builder().putStringArray("WORK_JUNK_FILES", arrayOf(path)).build())
                        .build()
        workManager.enqueue(workRequest)
    }

    /**
     * Lazy, so WorkManager is only looked up the first time clearImage runs.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance()
    }
}
