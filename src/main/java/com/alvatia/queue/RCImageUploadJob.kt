/*
 * The job is queued once per image message. When it runs, it turns the two JSON snapshots back
 * into objects and reads the local file. It posts the bytes through GetS3Url with the stored form,
 * then rewrites the message with the URL and sentStatus 1 before announcing it.
 * shouldReRunOnThrowable decides between a delayed retry and an immediate cancel. Every cancel,
 * including running out of runs, ends in onCancel.
 */
package com.alvatia.queue

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.Gson
import com.alvatia.GetS3Url
import com.alvatia.client.ProductClient
import com.alvatia.model.ChatMessage
import com.alvatia.model.S3ImageParamsResponseModel
import com.alvatia.model.event.ImageError
import com.alvatia.model.event.RCImageUploadJobSuccess
import com.alvatia.util.PreferencesManager
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject

/**
 * Uploads the picture of an image chat message to S3 with the upload params fetched before it
 * was queued (ChatMessageUtils.triggerFileUploadJob). On success the message gets the image's URL
 * and goes out as RCImageUploadJobSuccess; when the job gives up, ImageError is posted.
 *
 * The job is persisted until the network lets it run, so it keeps the message and params as JSON
 * and its injected members are transient: the JobManager's injector fills them again.
 */
class RCImageUploadJob(chatMessage: ChatMessage, s3Params: S3ImageParamsResponseModel) :
    Job(Params(PRIORITY).requireNetwork().persist().groupBy(GROUP)) {

    @Transient
    @Inject
    lateinit var pm: PreferencesManager
    @Transient
    @Inject
    lateinit var mProductClient: ProductClient
    @Transient
    @Inject
    lateinit var gson: Gson

    /**
     * Serialised with a fresh Gson at construction, because the injected gson is not yet set while
     * the constructor runs. Keeping plain strings also lets the job's state persist without the
     * model classes themselves being stored.
     */
    private val chatMessageJson: String = Gson().toJson(chatMessage)
    private val s3ParamsJson: String = Gson().toJson(s3Params)

    override fun onAdded() {}

    /**
     * The message is marked sent and posted only after uploadToS3 returns. A throw anywhere before
     * that leaves it unannounced, and the retry rules below take over.
     */
    override fun onRun() {
        val chatMessage = gson.fromJson(chatMessageJson, ChatMessage::class.java)
        val s3Params = gson.fromJson(s3ParamsJson, S3ImageParamsResponseModel::class.java)
        // Precondition: chatMessage.message holds an ImageMessage as JSON text, as set when the
        // job was queued.
        val imageMessage = gson.fromJson(chatMessage.message, ChatMessage.ImageMessage::class.java)
        val url = s3Params.image_url ?: throw IllegalStateException("No image_url in the upload params")
        val file = File(imageMessage.thumbnailFilePath ?: "")
        // The whole file is read into memory. A missing file throws FileNotFoundException, which
        // cancels the job without a retry.
        GetS3Url.uploadToS3(s3Params, file.readBytes())
        imageMessage.url = url
        chatMessage.message = gson.toJson(imageMessage)
        chatMessage.sentStatus = 1
        EventBus.getDefault().post(RCImageUploadJobSuccess(chatMessage))
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        EventBus.getDefault().post(ImageError())
    }

    /**
     * Counts total runs, the first included: a job that keeps failing is run at most three times
     * before onCancel posts ImageError.
     */
    override fun getRetryLimit(): Int = RETRY_LIMIT

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        // A missing file or URL will not appear by retrying.
        if (throwable is java.io.FileNotFoundException || throwable is IllegalStateException) return RetryConstraint.CANCEL
        // Any other failure, such as a network error during the upload, is run again after a delay
        // that grows exponentially from BACKOFF_MS with each run.
        return RetryConstraint.createExponentialBackoff(runCount, BACKOFF_MS)
    }

    companion object {
        const val PRIORITY = 1
        /**
         * Jobs in the same group never run at the same time, so one image upload finishes or fails
         * before the next starts.
         */
        const val GROUP = "image_upload"
        const val RETRY_LIMIT = 3
        const val BACKOFF_MS = 1000L
    }
}
