package com.alvatia.AppWiseUtis.Sms

import android.content.Context
import android.provider.Telephony
import com.alvatia.App
import com.alvatia.util.PreferencesManager
import javax.inject.Inject

/**
 * Reads the SMS inbox. The upload mark (time of the newest uploaded message) is kept in
 * preferences, so each upload only sends what arrived since the last one.
 */
class SmsUtils(private val context: Context) {
    @Inject
    lateinit var pm: PreferencesManager

    fun init() {
        App.appComponent.inject(this)
    }

    /**
     * Inbox messages received after since (milliseconds), oldest first. Empty without the
     * READ_SMS permission.
     */
    fun getSmsSince(since: Long): ArrayList<Sms> {
        val list = ArrayList<Sms>()
        val projection = arrayOf(Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE)
        try {
            context.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, projection,
                "${Telephony.Sms.DATE} > ?", arrayOf(since.toString()), "${Telephony.Sms.DATE} ASC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(Sms(cursor.getString(0) ?: "", cursor.getString(1) ?: "",
                        cursor.getString(2) ?: "", cursor.getString(3) ?: "0"))
                }
            }
        } catch (e: SecurityException) {
            // READ_SMS not granted: nothing to read.
        }
        return list
    }

    /** Messages that arrived since the last upload. */
    fun getSmsForUpload(): ArrayList<Sms> {
        init()
        return getSmsSince(pm.getLastSmsSync())
    }

    /** Moves the upload mark to the newest message of an uploaded batch. */
    fun markUploaded(uploaded: List<Sms>) {
        if (uploaded.isEmpty()) return
        init()
        pm.setLastSmsSync(uploaded.maxOf { it.date.toLongOrNull() ?: 0L })
        pm.setLastSynSmsSize(uploaded.size)
    }
}
