/*
 * Holds one phone contact's name, id and number, all optional, and can be written to an Android
 * Parcel.
 */
package com.alvatia.TotalRecall.BA.model.ba_contacts_model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BAPhoneContacts(var contactName : String? = null,
                           var contactId : String? = null ,
                           var contactPhone  : String? = null) : Parcelable
