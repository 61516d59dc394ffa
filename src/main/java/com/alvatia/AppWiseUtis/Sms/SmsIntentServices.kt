package com.alvatia.AppWiseUtis.Sms

import android.app.IntentService
import android.content.Intent
import com.alvatia.App
import com.alvatia.AppWiseUtis.UploadDataUtil
import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import timber.log.Timber
import javax.inject.Inject

/**
 * Uploads the inbox messages that arrived since the last upload, started by AppWise.init when
 * READ_SMS is granted. Runs on the service's worker thread, so the request is made blocking.
 */
class SmsIntentServices : IntentService("SmsIntentServices") {
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var mProductClient: ProductClient

    override fun onHandleIntent(intent: Intent?) {
        App.appComponent.inject(this)
        val smsUtils = SmsUtils(this)
        val sms = smsUtils.getSmsForUpload()
        if (sms.isEmpty()) return
        val uploadDataUtil = UploadDataUtil()
        try {
            mProductClient.uploadGetCreditScore(uploadDataUtil.payload(UploadDataUtil.SMS, sms), UploadDataUtil.SMS)
                .blockingFirst()
            // The mark only moves after the server took the batch, so a failed batch goes again
            // next time.
            smsUtils.markUploaded(sms)
            uploadDataUtil.markSynced(UploadDataUtil.SMS)
        } catch (e: Exception) {
            Timber.e(e, "SMS upload failed")
        }
    }
}
