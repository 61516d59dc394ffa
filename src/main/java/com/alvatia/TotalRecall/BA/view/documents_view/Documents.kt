/*
 * Describes a server response listing a user's documents, read by Gson through the @SerializedName
 * keys: entries under "data" become Document objects, alongside a result string, a PDF-generated
 * flag and a message.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Documents(
    @SerializedName("data")
    @Expose
    val documents : List<Document>,

    @SerializedName("result")
    @Expose
    val result: String,

    @SerializedName("pdf_generated")
    @Expose
    val pdfGenerated: Boolean = false,

    @SerializedName("message")
    @Expose
    val message: String
) {

    @SerializedName("is_my_user")
    var isMyUser: Boolean = false

    inner class Document(
        @SerializedName("document_name")
        @Expose
        val documentType: String,

        @SerializedName("status")
        @Expose
        val documentStatus: String,

        @SerializedName("is_reviewed")
        @Expose
        val isReviewed: Boolean = false,

        @SerializedName("reject_reason")
        @Expose
        val documentRejectReason: String?
    ) {


        /**
         * Stays null when the response omits the key.
         */
        @SerializedName("image_url")
        @Expose
        val imageUrl : String? = null

        @SerializedName("path")
        @Expose
        val path : String? = null

        @SerializedName("comments")
        var comments : String? = null

    }


}
