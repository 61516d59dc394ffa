/*
 * Models a user's uploaded documents and verification ids as Gson reads them from JSON. The outer
 * object carries the verified_id pair and a documents array, and each array entry becomes one
 * Document.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDocumentsModel {

    @SerializedName("verified_id")
    var verifiedId: VerificationIds? = null

    /**
     * Starts as an empty list, so a payload without a documents key leaves it empty rather than
     * null.
     */
    @SerializedName("documents")
    @Expose
    var documents: List<Document> = ArrayList()

    inner class VerificationIds(
        @SerializedName("gov_doc") val govDoc: String?,
        @SerializedName("income_doc") val incomeDoc: String?
    )

    inner class Document {
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null

        @SerializedName("user_document_image_url")
        @Expose
        var userDocumentImageUrl: String? = null

        @SerializedName("user_document_name")
        @Expose
        var userDocumentName: String? = null

        @SerializedName("document_type")
        @Expose
        var documentType: String = ""

        @SerializedName("user_document_nbr")
        @Expose
        var userDocumentNbr: String? = null

        @SerializedName("user_document_reject_reason")
        @Expose
        var userDocumentRejectReason: String? = null

        @SerializedName("user_document_sequence")
        @Expose
        var userDocumentSequence: Int? = null

        @SerializedName("user_document_verification_status")
        @Expose
        var userDocumentVerificationStatus: String? = null

        // This is a String, while UserData holds user_id as an Int; Gson reads a JSON number into
        // a String field as its text, so 42 becomes "42".
        @SerializedName("user_id")
        @Expose
        var userId: String? = null

        @SerializedName("row_status")
        @Expose
        var rowStatus: String = ""
    }
}
