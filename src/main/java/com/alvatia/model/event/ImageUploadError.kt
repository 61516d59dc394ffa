package com.alvatia.model.event

/**
 * To handle an error occurred when you try to upload PreApprovalImage.
 */
class ImageUploadError {
    /**
     * Null until a message is assigned, so readers must handle a missing message.
     */
    var message: String? = null
}
