/*
 * Models EMI plan details that Gson reads from JSON and that pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must change together. Both EMI lists go through
 * typed-list calls with EmiItem.CREATOR. Nullable Int and Double fields go through writeValue and
 * readValue, so a null written on one side comes back as null.
 */
package com.alvatia.NewLook.CashLoan.newModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmiDetails(
    @SerializedName("emi")
    val emi: List<EmiItem>? = null,

    @SerializedName("product_url")
    var productUrl: String? = null,

    @SerializedName("available_credit_limit")
    val availableCreditLimit: String? = null,

    @SerializedName("product_image")
    val productImage: String? = null,

    @SerializedName("product_price")
    val productPrice: Int? = null,

    @SerializedName("product_name")
    val productName: String? = null,

    @SerializedName("coupon_code")
    val couponCode: String = "",

    @SerializedName("old_emi")
    var oldEmi: List<EmiItem>? = null,

    @SerializedName("processing_fee_amount")
    val processingFeeAmount: Double? = null,

    @SerializedName("processing_fee_percentage")
    val processingFeePercentage: Double? = null,
    var definedLoan: Int = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong slot or make a cast fail.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(EmiItem.CREATOR),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString() ?: "",
        source.createTypedArrayList(EmiItem.CREATOR),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readInt()
    )

    /**
     * definedLoan is written last as a plain int, matching the final readInt in the reading
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(emi)
        dest.writeString(productUrl)
        dest.writeString(availableCreditLimit)
        dest.writeString(productImage)
        dest.writeValue(productPrice)
        dest.writeString(productName)
        // Gson can store null in couponCode, so the reading constructor falls back to "".
        dest.writeString(couponCode)
        dest.writeTypedList(oldEmi)
        dest.writeValue(processingFeeAmount)
        dest.writeValue(processingFeePercentage)
        dest.writeInt(definedLoan)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field, exposed to Java through JvmField, to rebuild
     * EmiDetails instances from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmiDetails> = object : Parcelable.Creator<EmiDetails> {
            override fun createFromParcel(source: Parcel): EmiDetails {
                return EmiDetails(source)
            }

            // Returns a null-filled array of the requested size, as the Creator contract expects.
            override fun newArray(size: Int): Array<EmiDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
