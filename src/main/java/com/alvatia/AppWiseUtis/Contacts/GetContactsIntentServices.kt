package com.alvatia.AppWiseUtis.Contacts

import android.app.IntentService
import android.content.Intent
import android.provider.ContactsContract
import com.alvatia.App
import com.alvatia.AppWiseUtis.UploadDataUtil
import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import timber.log.Timber
import javax.inject.Inject

/**
 * Uploads the phone contacts (name and number) once, started by AppWise.init when READ_CONTACTS is
 * granted and the contact list has not gone up yet.
 */
class GetContactsIntentServices : IntentService("GetContactsIntentServices") {
    @Inject
    lateinit var mProductClient: ProductClient
    @Inject
    lateinit var pm: PreferencesManager

    override fun onHandleIntent(intent: Intent?) {
        App.appComponent.inject(this)
        val uploadDataUtil = UploadDataUtil()
        if (uploadDataUtil.isSynced(UploadDataUtil.CONTACTS)) return
        val contacts = readContacts()
        if (contacts.isEmpty()) return
        try {
            mProductClient.uploadGetCreditScore(uploadDataUtil.payload(UploadDataUtil.CONTACTS, contacts), UploadDataUtil.CONTACTS)
                .blockingFirst()
            uploadDataUtil.markSynced(UploadDataUtil.CONTACTS)
        } catch (e: Exception) {
            Timber.e(e, "Contacts upload failed")
        }
    }

    private fun readContacts(): ArrayList<HashMap<String, String>> {
        val list = ArrayList<HashMap<String, String>>()
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        try {
            contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val contact = HashMap<String, String>()
                    contact["name"] = cursor.getString(0) ?: ""
                    contact["number"] = cursor.getString(1) ?: ""
                    list.add(contact)
                }
            }
        } catch (e: SecurityException) {
            // READ_CONTACTS not granted: nothing to read.
        }
        return list
    }
}
