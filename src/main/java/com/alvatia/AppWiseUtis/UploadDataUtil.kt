package com.alvatia.AppWiseUtis

import com.alvatia.App
import com.alvatia.util.PreferencesManager
import javax.inject.Inject

/**
 * Shared by the device-data services: the body of one upload and the record of which kinds have
 * gone up.
 */
class UploadDataUtil {
    @Inject
    lateinit var pm: PreferencesManager

    fun init() {
        App.appComponent.inject(this)
    }

    /**
     * The body for the device-data upload (/get_credit_score): the data under its kind and
     * "context" naming the kind, as UploadCreditScore.uploadAnything sends it.
     */
    fun payload(kind: String, data: Any): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        map[kind] = data
        map["context"] = kind
        return map
    }

    fun isSynced(kind: String): Boolean {
        init()
        return when (kind) {
            CONTACTS -> pm.isContactListSync
            SMS -> pm.isSmsDataSync
            LOCATION -> pm.isLocationSync
            else -> false
        }
    }

    /** Records a finished upload of this kind; the last kind is kept as the data sync type. */
    fun markSynced(kind: String) {
        init()
        when (kind) {
            CONTACTS -> pm.isContactListSync = true
            SMS -> pm.isSmsDataSync = true
            LOCATION -> pm.isLocationSync = true
        }
        pm.setDataSyncType(kind)
    }

    companion object {
        const val CONTACTS = "contacts"
        const val SMS = "sms"
        const val LOCATION = "location"
    }
}
