/*
 * Mirrors one JSON document record, mapped by Gson, and implements Parcelable so it can travel in
 * a Parcel, for example inside an Intent or Bundle. Gson fills every property by reflection,
 * including the private ones that callers outside the class cannot read. writeToParcel copies all
 * twenty-five properties out, and the Parcel constructor reads them back in. Both methods must
 * list the properties in the same order with matching read and write calls, or every later value
 * is read from the wrong position.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor leaves every property null, and the Parcel constructor starts from
 * it before overwriting each field.
 */
class Document() : Parcelable {
    @SerializedName("comments")
    @Expose
    var comments: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    /**
     * Private, so only Gson and the parcel methods set or read it; the same holds for the other
     * private properties below.
     */
    @SerializedName("document_identification")
    @Expose
    private var documentIdentification: String? = null

    @SerializedName("document_type")
    @Expose
    var documentType: String? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("image_url")
    @Expose
    private var imageUrl: String? = null

    @SerializedName("issue_date")
    @Expose
    private var issueDate: String? = null

    @SerializedName("lender_id")
    @Expose
    var lenderId: Int? = null
    @SerializedName("reject_reason")
    @Expose
    private var rejectReason: String? = null

    @SerializedName("sequence")
    @Expose
    private var sequence: Int? = null

    /**
     * Nested object that Gson parses with its own mapping; it is also passed to writeParcelable,
     * so its type must implement Parcelable.
     */
    @SerializedName("text_details_json")
    @Expose
    private var textDetailsJson: TextDetailsJson? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
    @SerializedName("user_document_image_url")
    @Expose
    var userDocumentImageUrl: String? = null
    @SerializedName("user_document_name")
    @Expose
    var userDocumentName: String? = null
    @SerializedName("user_document_nbr")
    @Expose
    private var userDocumentNbr: String? = null

    @SerializedName("user_document_reject_reason")
    @Expose
    var userDocumentRejectReason: String? = null
    @SerializedName("user_document_sequence")
    @Expose
    private var userDocumentSequence: Int? = null

    @SerializedName("user_document_text_details_json")
    @Expose
    private var userDocumentTextDetailsJson: UserDocumentTextDetailsJson? = null

    @SerializedName("user_document_validity_date")
    @Expose
    private var userDocumentValidityDate: String? = null

    @SerializedName("user_document_verification_date")
    @Expose
    private var userDocumentVerificationDate: String? = null

    @SerializedName("user_document_verification_status")
    @Expose
    var userDocumentVerificationStatus: String? = null
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null
    @SerializedName("validity_date")
    @Expose
    private var validityDate: String? = null

    @SerializedName("verification_date")
    @Expose
    private var verificationDate: String? = null

    @SerializedName("verification_status")
    @Expose
    private var verificationStatus: String? = null

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. readString returns null
     * where a null was written. readValue restores the boxed Int or null, and as? Int turns
     * anything that is not an Int into null instead of throwing. For example, id = 7 is written
     * with its type tag and read back as 7, while id = null comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        comments = parcel.readString()
        createdAt = parcel.readString()
        documentIdentification = parcel.readString()
        documentType = parcel.readString()
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        imageUrl = parcel.readString()
        issueDate = parcel.readString()
        lenderId = parcel.readValue(Int::class.java.classLoader) as? Int
        rejectReason = parcel.readString()
        sequence = parcel.readValue(Int::class.java.classLoader) as? Int
        // The class loader lets the Parcel find the nested class by the name writeParcelable
        // stored; a null written earlier reads back as null.
        textDetailsJson = parcel.readParcelable(TextDetailsJson::class.java.classLoader)
        updatedAt = parcel.readString()
        userDocumentImageUrl = parcel.readString()
        userDocumentName = parcel.readString()
        userDocumentNbr = parcel.readString()
        userDocumentRejectReason = parcel.readString()
        userDocumentSequence = parcel.readValue(Int::class.java.classLoader) as? Int
        userDocumentTextDetailsJson = parcel.readParcelable(UserDocumentTextDetailsJson::class.java.classLoader)
        userDocumentValidityDate = parcel.readString()
        userDocumentVerificationDate = parcel.readString()
        userDocumentVerificationStatus = parcel.readString()
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        validityDate = parcel.readString()
        verificationDate = parcel.readString()
        verificationStatus = parcel.readString()
    }

    /**
     * Nullable Ints go through writeValue rather than writeInt so that null survives the round
     * trip; flags are passed on to the nested Parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comments)
        parcel.writeString(createdAt)
        parcel.writeString(documentIdentification)
        parcel.writeString(documentType)
        parcel.writeValue(id)
        parcel.writeString(imageUrl)
        parcel.writeString(issueDate)
        parcel.writeValue(lenderId)
        parcel.writeString(rejectReason)
        parcel.writeValue(sequence)
        parcel.writeParcelable(textDetailsJson, flags)
        parcel.writeString(updatedAt)
        parcel.writeString(userDocumentImageUrl)
        parcel.writeString(userDocumentName)
        parcel.writeString(userDocumentNbr)
        parcel.writeString(userDocumentRejectReason)
        parcel.writeValue(userDocumentSequence)
        parcel.writeParcelable(userDocumentTextDetailsJson, flags)
        parcel.writeString(userDocumentValidityDate)
        parcel.writeString(userDocumentVerificationDate)
        parcel.writeString(userDocumentVerificationStatus)
        parcel.writeValue(userId)
        parcel.writeString(validityDate)
        parcel.writeString(verificationDate)
        parcel.writeString(verificationStatus)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field on Parcelable classes, and naming the companion
     * CREATOR makes Kotlin emit that static field.
     */
    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}
