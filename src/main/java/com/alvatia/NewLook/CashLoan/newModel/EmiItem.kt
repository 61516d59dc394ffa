/*
 * Holds one EMI plan option parsed by Gson from snake_case JSON keys, and lets it be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair.
 * Nullable numbers go through writeValue and readValue, so a null survives the round trip instead
 * of turning into zero.
 */
package com.alvatia.NewLook.CashLoan.newModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmiItem(
    @SerializedName("total_plan_payment")
    val totalPlanPayment: Double? = null,
    @SerializedName("emi_plan")
    val tenureLength: String? = null,
    @SerializedName("new_down_payment")
    val newDownPayment: Int? = null,
    @SerializedName("emi_1_gross_due_total_amount")
    val emi1GrossDueTotalAmount: Int? = null,
    @SerializedName("down_payment")
    val downPayment: Double? = null,
    @SerializedName("monthly_emi")
    val monthlyEmi: Double? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field or makes the cast fail.
     */
    constructor(source: Parcel) : this(
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(totalPlanPayment)
        dest.writeString(tenureLength)
        dest.writeValue(newDownPayment)
        dest.writeValue(emi1GrossDueTotalAmount)
        dest.writeValue(downPayment)
        dest.writeValue(monthlyEmi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmiItem> = object : Parcelable.Creator<EmiItem> {
            override fun createFromParcel(source: Parcel): EmiItem {
                return EmiItem(source)
            }

            override fun newArray(size: Int): Array<EmiItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
