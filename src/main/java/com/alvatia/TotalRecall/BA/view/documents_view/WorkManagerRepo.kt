/*
 * Turns a file-upload request into WorkManager chains: an optional compress or PDF-build step and
 * a pre-upload step, then upload, then linking. Image and other uploads enqueue one chain each,
 * while PDF uploads first compress every page, watch each page with observeForever and call
 * createPdf once all of them succeed. Every chain ends in observeOnFileUploadWorker, which watches
 * only the linking request and reports through a FileUploadResult event on the default EventBus
 * and Utils.updateFileStatus keyed by the "type" post arg. On success, the junk paths gathered
 * along the way go to a CleanupWorker.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.client.ProductClient
import com.alvatia.util.AllAnalytics
import com.alvatia.util.Constants
import com.alvatia.util.Utils
import com.alvatia.work.CleanupWorker
import com.alvatia.work.CreatePdfWorker
import com.alvatia.work.FileCompressWorker
import com.alvatia.work.FileUploadResult
import com.alvatia.work.FileUploadWorker
import com.alvatia.work.PostUploadFileLinkingWorker
import com.alvatia.work.PreFileUploadWorker
import com.alvatia.work.model.FileUploadParams

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

/**
 * Builds and enqueues the chains; its state is the lazily fetched WorkManager plus per-call locals
 * captured by the observers.
 */
class WorkManagerRepo @Inject constructor(val mProductClient: ProductClient,
                                           val trAnalytics : AllAnalytics) {

    /**
     * Lazy, so WorkManager.getInstance() runs on first use rather than at construction.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance() }

    /**
     * Dispatches on the upload type; every branch enqueues work and returns without waiting for
     * it.
     */
    fun requestUpload(params: FileUploadParams){
        when(params.uploadType){
            FileUploadParams.UPLOAD_TYPE.IMAGE -> uploadImage(params)
            FileUploadParams.UPLOAD_TYPE.PDF -> uploadPdf(params)
            FileUploadParams.UPLOAD_TYPE.OTHER -> uploadOther(params)
        }
        // Logged after enqueueing; the cast throws if postArgs has no String under "type".
        App.allAnalytics!!.fileUploadRequested(params.uploadType.name, params.postArgs["type"] as String)
    }

    /**
     * Uploads only paths[0], but passes all paths as junk for cleanup.
     */
    private fun uploadOther(fileUploadParams: FileUploadParams) {
        val fileType = fileUploadParams.postArgs["type"] as String
        val filePath = fileUploadParams.paths[0]

        val preUpload = OneTimeWorkRequestBuilder<PreFileUploadWorker>()
                .build()
        val upload = OneTimeWorkRequestBuilder<FileUploadWorker>()
                .setInputData(Data.Builder().putString("WORK_FILE_PATH", filePath).putString("WORK_FILE_TYPE",fileType).build())
                .build()
        val linking = OneTimeWorkRequestBuilder<PostUploadFileLinkingWorker>()
                .setInputData(getLinkingData(fileUploadParams))
                .build()

        // Each step runs only after the previous succeeds; a failure fails the later steps too, so
        // the linking observer sees FAILED.
        workManager.beginWith(preUpload).then(upload).then(linking).enqueue()

        // Reusing the caller's paths as junk means the source files are deleted after linking
        // succeeds.
        observeOnFileUploadWorker(fileUploadParams.paths, linking, fileType)
    }

    // Compresses every page first; once all compressed paths are collected, a PDF is built from them.
    private fun uploadPdf(fileUploadParams: FileUploadParams) {
        // Filled in the same order as imagePaths, so these ids later restore page order.
        val imageCompressRequestIds = ArrayList<UUID>()
        val imagePaths = fileUploadParams.paths
        val pathToRetrieve = HashMap<UUID, String>()
        // Shared by every page observer, so several failing pages post only one error event.
        var failureReported = false
        val compressImageRequests = ArrayList<OneTimeWorkRequest>(imagePaths.size)
        imagePaths.forEach {
            val compressImageRequest = OneTimeWorkRequestBuilder<FileCompressWorker>()
                    .setInputData(Data.Builder().putString("WORK_FILE_PATH", it).build())
                    .build()
            imageCompressRequestIds.add(compressImageRequest.id)
            compressImageRequests.add(compressImageRequest)
        }
        // One observer per page; each clears itself on failure, cancel or a null WorkInfo, and the
        // one that completes the set also clears itself.
        imageCompressRequestIds.forEach { workId ->
            val imageCompressResult = workManager.getWorkInfoByIdLiveData(workId)
            imageCompressResult.observeForever(object : Observer<WorkInfo>{
                override fun onChanged(workInfo: WorkInfo) {
                    var removeObserver = false
                    // A null WorkInfo falls to the run block below and detaches the observer.
                    workInfo?.run {
                        when (state) {
                            WorkInfo.State.SUCCEEDED -> {
                                // A compressed page with no output path is stored as "".
                                pathToRetrieve[workId] = outputData.getString("WORK_FILE_PATH") ?: ""
                                // The PDF is built only once every page has reported SUCCEEDED. If
                                // any page does not succeed, createPdf is never called for this
                                // request. Paths are keyed by request so they keep the page order.
                                if (imagePaths.size == pathToRetrieve.size) {
                                    // Example: pages [a, b, c] finishing in the order c, a, b
                                    // still map to [a', b', c'] because the lookup walks the
                                    // request ids.
                                    fileUploadParams.paths = imageCompressRequestIds.map { pathToRetrieve[it] ?: "" }.toTypedArray()
                                    createPdf(fileUploadParams)
                                    removeObserver = true
                                }
                            }
                            // The first failure or cancel reports the error; later ones only
                            // detach their observers.
                            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                                removeObserver = true
                                if (!failureReported) {
                                    failureReported = true
                                    EventBus.getDefault().post(FileUploadResult(FileUploadResult.RESULT.ERROR))
                                    // "" marks the file status for this type as having no URL.
                                    Utils.updateFileStatus(fileUploadParams.postArgs["type"] as String, "")
                                }
                            }
                            else -> {}
                        }
                    } ?: run {
                        imageCompressResult.removeObserver(this)
                    }
                    if(removeObserver){
                        imageCompressResult.removeObserver(this)
                    }
                }

            })
        }
        workManager.enqueue(compressImageRequests)
    }

    private fun uploadImage(fileUploadParams: FileUploadParams){
        // Signatures skip compression and take the plain pre-upload/upload/linking chain.
        if(fileUploadParams.postArgs["type"] == Constants.SIGNATURE){
            uploadOther(fileUploadParams)
            return
        }
        val filePath = fileUploadParams.paths[0]
        val fileType = fileUploadParams.postArgs["type"] as String
        val compress = OneTimeWorkRequestBuilder<FileCompressWorker>()
                .setInputData(Data.Builder()
                        .putString("WORK_FILE_PATH", filePath)
                        .putString("WORK_FILE_TYPE", fileType)
                        .build())
                .build()
        val preUpload = OneTimeWorkRequestBuilder<PreFileUploadWorker>()
                .build()
        // No input of its own; its input is built from the outputs of the two parallel steps
        // before it.
        val upload = OneTimeWorkRequestBuilder<FileUploadWorker>()
                .build()
        val linking = OneTimeWorkRequestBuilder<PostUploadFileLinkingWorker>()
                .setInputData(getLinkingData(fileUploadParams))
                .build()

        // preUpload and compress run in parallel, and upload waits for both.
        workManager.beginWith(mutableListOf(preUpload, compress)).then(upload).then(linking).enqueue()
        // The junk array comes back at once, and its second slot is filled later by the compress
        // observer.
        observeOnFileUploadWorker(observeOnCompressWorker(filePath, compress), linking, fileType)
    }

    private fun getLinkingData(fileUploadParams: FileUploadParams): Data {
        return Data.Builder()
                .putString("WORK_POST_MAP",
                        Gson().toJson(Utils.createFilePostParamMap(fileUploadParams.postArgs))).build()
    }

    /**
     * Returns [original path, ""] and writes the compressed path into slot 1 when compress
     * succeeds. The caller holds the same array, so the cleanup that runs after linking succeeds
     * normally includes the compressed file.
     */
    private fun observeOnCompressWorker(filePath: String, compressRequest: OneTimeWorkRequest): Array<String> {
        val junkPaths = arrayOf(filePath, "")
        val workerLiveData = workManager.getWorkInfoByIdLiveData(compressRequest.id)
        workerLiveData.observeForever(object: Observer<WorkInfo> {
            override fun onChanged(workInfo: WorkInfo) {
                workInfo?.let {
                    when (workInfo.state) {
                        // On failure, slot 1 stays "".
                        WorkInfo.State.FAILED -> { workerLiveData.removeObserver(this) }
                        WorkInfo.State.SUCCEEDED -> {
                            junkPaths[1] = workInfo.outputData.getString("WORK_FILE_PATH") ?: ""
                            workerLiveData.removeObserver(this)
                        }
                        else -> {}
                    }
                }
            }
        })
        return junkPaths
    }

    private fun cleanupJunkFiles(junkPaths: Array<String>) {
        // Runs as a standalone request, outside any upload chain.
        val junkClearance = OneTimeWorkRequestBuilder<CleanupWorker>()
                .setInputData(Data.Builder().putStringArray("WORK_JUNK_FILES", junkPaths).build())
                .build()
        workManager.enqueue(junkClearance)
    }

    /**
     * Watches only the last request. Because failures run down the chain, FAILED here also covers
     * failures in the pre-upload, compress or upload steps.
     */
    private fun observeOnFileUploadWorker(junkPaths: Array<String>, postUploadLinkWorker: OneTimeWorkRequest, fileType: String) {
        val worker = workManager.getWorkInfoByIdLiveData(postUploadLinkWorker.id)
        worker.observeForever(object : Observer<WorkInfo> {
            override fun onChanged(workInfo: WorkInfo) {
                workInfo?.let {
                    when (it.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            worker.removeObserver(this)
                            // A missing URL output becomes "", which is passed on both in the
                            // event and in the status update.
                            val url = it.outputData.getString("WORK_FILE_URL") ?: ""
                            EventBus.getDefault().post(FileUploadResult(FileUploadResult.RESULT.SUCCESS, url))
                            // Junk is deleted only on success, so the files stay in place after a
                            // failed upload.
                            cleanupJunkFiles(junkPaths)
                            Utils.updateFileStatus(fileType, url)
                        }
                        WorkInfo.State.FAILED -> {
                            worker.removeObserver(this)
                            EventBus.getDefault().post(FileUploadResult(FileUploadResult.RESULT.ERROR))
                            Utils.updateFileStatus(fileType, "")
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Called from uploadPdf after params.paths has been replaced with the compressed page paths in
     * page order.
     */
    internal fun createPdf(params: FileUploadParams) {
        val fileType = params.postArgs["type"] as String
        val createPdfWorker = OneTimeWorkRequestBuilder<CreatePdfWorker>()
                .setInputData(Data.Builder().putStringArray("WORK_COMPRESSED_PATHS", params.paths)
                        .putString("WORK_FILE_TYPE", fileType)
                        .build())
                .build()
        val preUpload = OneTimeWorkRequestBuilder<PreFileUploadWorker>()
                .build()
        val upload = OneTimeWorkRequestBuilder<FileUploadWorker>()
                .build()
        val linking = OneTimeWorkRequestBuilder<PostUploadFileLinkingWorker>()
                .setInputData(getLinkingData(params))
                .build()

        // PDF build and pre-upload run in parallel, and upload waits for both.
        workManager.beginWith(listOf(createPdfWorker, preUpload)).then(upload).then(linking).enqueue()
        // One slot longer than the page list, e.g. 3 pages give [p0, p1, p2, ""], and the last
        // slot later receives the PDF path.
        val junkPaths = Array(params.paths.size + 1) { i -> params.paths.getOrElse(i) { "" } }
        val pdf = workManager.getWorkInfoByIdLiveData(createPdfWorker.id)
        pdf.observeForever(object : Observer<WorkInfo>{
            override fun onChanged(workInfo: WorkInfo) {
                workInfo?.let {
                    when(it.state){
                        WorkInfo.State.SUCCEEDED->{
                            pdf.removeObserver(this)
                            // This write shows up in the array already handed to
                            // observeOnFileUploadWorker, because both refer to the same instance.
                            junkPaths[junkPaths.size - 1] = it.outputData.getString("WORK_FILE_PATH") ?: ""
                        }
                        WorkInfo.State.FAILED->{
                            pdf.removeObserver(this)
                        }
                        else -> {}
                    }
                }
            }
        })
        // The compressed page paths and the generated PDF are passed as junk, so they are deleted
        // after linking succeeds.
        observeOnFileUploadWorker(junkPaths, linking, fileType)
    }
}
