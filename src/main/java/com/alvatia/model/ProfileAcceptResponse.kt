/*
 * Gson fills the three top-level fields by name. The nested Data is parsed only when the reply has
 * a data object; otherwise data stays null.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the agreement endpoints (accept, discard, generate, get document url). data is set when
 * an agreement document is involved.
 */
class ProfileAcceptResponse {
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("data")
    @Expose
    var data: Data? = null

    /**
     * The agreement document: url is "" while it is still being generated for jobId; docId names
     * it once ready.
     */
    class Data {
        /**
         * Data has a no-argument constructor, so Gson builds it through that. url and jobId keep
         * their defaults when the reply omits them.
         */
        @SerializedName("url")
        @Expose
        var url: String = ""
        @SerializedName("job_id")
        @Expose
        var jobId: String = ""
        @SerializedName("doc_id")
        @Expose
        var docId: String? = null
    }
}
