/*
 * Models one performed workflow action, read from JSON by Gson and carried between Android
 * components as a Parcelable. Gson fills the fields by their serialized names. writeToParcel and
 * the Parcel constructor copy the fields in one fixed order, and the CREATOR companion calls that
 * constructor to rebuild an instance.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Actions() : Parcelable
{
        @SerializedName("action_input")
        @Expose
        var actioninput: ActionInput? = null

        @SerializedName("action_name")
        @Expose
        var actionname: String? = null

        // Neither written to nor read from the parcel, so after a parcel round trip this is null
        // even when JSON had set it.
        @SerializedName("action_output")
        @Expose
        private var actionoutput: JsonObject? = null

        @SerializedName("created_at")
        @Expose
        var createdat: String? = null

        @SerializedName("extra_details")
        @Expose
        var extradetails: ExtraDetails? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("performed_by")
        @Expose
        private var performedby: String? = null

        @SerializedName("row_status")
        @Expose
        var rowstatus: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("updated_at")
        @Expose
        var updatedat: String? = null

        @SerializedName("user_workflow_id")
        @Expose
        var userworkflowid: Int? = null

        @SerializedName("workflow_id")
        @Expose
        private var workflowid: Int? = null

    // Reads fields in exactly the order writeToParcel writes them, and reordering either side
    // shifts every later value into the wrong field. Nullable Ints go through readValue with a
    // safe cast, so a null id written by writeValue comes back as null rather than 0.
    constructor(parcel: Parcel) : this() {
        actioninput = parcel.readParcelable(ActionInput::class.java.classLoader)
        actionname = parcel.readString()
        createdat = parcel.readString()
        extradetails = parcel.readParcelable(ExtraDetails::class.java.classLoader)
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        performedby = parcel.readString()
        rowstatus = parcel.readString()
        status = parcel.readString()
        updatedat = parcel.readString()
        userworkflowid = parcel.readValue(Int::class.java.classLoader) as? Int
        workflowid = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    // The nested ActionInput and ExtraDetails are written along with their class name, and the
    // constructor resolves that name using each class's class loader.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(actioninput, flags)
            writeString(actionname)
            writeString(createdat)
            writeParcelable(extradetails, flags)
            writeValue(id)
            writeString(performedby)
            writeString(rowstatus)
            writeString(status)
            writeString(updatedat)
            writeValue(userworkflowid)
            writeValue(workflowid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the platform finds it as the class's static CREATOR field. newArray returns
    // an array of nulls of the requested size.
    companion object CREATOR : Parcelable.Creator<Actions> {
        override fun createFromParcel(parcel: Parcel): Actions {
            return Actions(parcel)
        }

        override fun newArray(size: Int): Array<Actions?> {
            return arrayOfNulls(size)
        }
    }

}
