/*
 * Gson maps the message's JSON keys one to one onto these fields. The nested ImageMessage is kept
 * as a second JSON text inside message, not as an object, so it is parsed and written back on its
 * own. @Expose has an effect only when the Gson in use excludes fields without it.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A support-chat message. For an image message, message holds an ImageMessage as JSON;
 * sentStatus is 0 until RCImageUploadJob has uploaded the image, then 1.
 */
class ChatMessage(
    @SerializedName("sender_name")
    @Expose
    var senderName: String,
    @SerializedName("sender_id")
    @Expose
    var senderId: String,
    @SerializedName("message")
    @Expose
    var message: String,
    @SerializedName("time")
    @Expose
    var time: Long,
    @SerializedName("message_type")
    @Expose
    var messageType: Int,
    @SerializedName("read_status")
    @Expose
    var readStatus: Int,
    @SerializedName("sent_status")
    @Expose
    var sentStatus: Int
) {

    /**
     * The image part of a message: the local file to upload, the tag of the document it shows,
     * and the url it has once uploaded ("" until then).
     */
    class ImageMessage {
        /**
         * RCImageUploadJob reads the bytes it uploads from this path.
         */
        @SerializedName("thumbnail_file_path")
        @Expose
        var thumbnailFilePath: String? = null
        @SerializedName("thumbnail_small_file_path")
        @Expose
        var thumbnailSmallFilePath: String? = null
        @SerializedName("image_tag")
        @Expose
        var image_tag: String? = null
        /**
         * RCImageUploadJob copies the upload params' image_url here and then writes the whole
         * ImageMessage back into ChatMessage.message.
         */
        @SerializedName("url")
        @Expose
        var url: String = ""
    }
}
