/*
 * Wraps the JobManager so callers can queue a chat image upload without building the job
 * themselves.
 */
package com.alvatia.util

import com.alvatia.model.ChatMessage
import com.alvatia.model.S3ImageParamsResponseModel
import com.alvatia.queue.RCImageUploadJob
import com.birbit.android.jobqueue.JobManager
import javax.inject.Inject

/**
 * Hands image chat messages to the app's job queue, which uploads them when the network allows.
 */
class ChatMessageUtils @Inject constructor(private val jobManager: JobManager) {

    /**
     * Queues the upload of the message's picture with the S3 params fetched for it; the outcome
     * arrives as RCImageUploadJobSuccess or ImageError on the EventBus.
     */
    fun triggerFileUploadJob(chatMessage: ChatMessage, s3ImageParams: S3ImageParamsResponseModel) {
        // addJobInBackground returns at once and adds the job off the calling thread, so this can
        // be called from the main thread, and no job id comes back.
        jobManager.addJobInBackground(RCImageUploadJob(chatMessage, s3ImageParams))
    }
}
