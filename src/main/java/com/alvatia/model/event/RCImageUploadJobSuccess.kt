package com.alvatia.model.event

import com.alvatia.model.ChatMessage

/**
 * Posted on the EventBus once RCImageUploadJob has put the image on S3; chatMessage then holds the
 * ImageMessage with its url.
 */
class RCImageUploadJobSuccess (
    val chatMessage: ChatMessage
)
