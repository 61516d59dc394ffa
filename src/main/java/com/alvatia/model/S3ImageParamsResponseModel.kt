/*
 * RCImageUploadJob passes the whole model to GetS3Url.uploadToS3. After that upload returns, it
 * copies image_url into the chat message.
 */
package com.alvatia.model

import com.alvatia.work.tempmodel.PostParams
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of /photoupload: the S3 form (action URL and fields) to post the file to, and the
 * image_url the file can be read from once posted ("" when the reply has none).
 */
class S3ImageParamsResponseModel {
    @SerializedName("post_params")
    @Expose
    var post_params: PostParams? = null
    /**
     * The class has a no-argument constructor, so Gson builds it through that and this default
     * survives a reply without image_url.
     */
    @SerializedName("image_url")
    @Expose
    var image_url: String = ""
}
