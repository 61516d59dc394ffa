package com.alvatia.AppWiseUtis

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.alvatia.App
import com.alvatia.AppWiseUtis.AppConfig.AppConfigResponse
import com.alvatia.AppWiseUtis.Contacts.GetContactsIntentServices
import com.alvatia.AppWiseUtis.Location.LocationIntentServices
import com.alvatia.AppWiseUtis.Sms.SmsIntentServices
import com.alvatia.client.ProductClient
import com.alvatia.model.GenericResponse
import com.alvatia.util.PreferencesManager
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * The device-data upload that starts with the app (Splash for a logged-in agent, and the
 * permission screen once permissions are granted): a last-online mark, then one service per kind
 * of data whose permission the user has granted; and the app config, whose agreement page it keeps.
 */
class AppWise private constructor(private val context: Context) {
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var mProductClient: ProductClient

    fun init() {
        App.appComponent.inject(this)
        sendLastOnline()
        loadConfig()
        if (isGranted(Manifest.permission.READ_CONTACTS) && !UploadDataUtil().isSynced(UploadDataUtil.CONTACTS))
            startService(GetContactsIntentServices::class.java)
        if (isGranted(Manifest.permission.READ_SMS))
            startService(SmsIntentServices::class.java)
        if (isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
            startService(LocationIntentServices::class.java)
    }

    private fun sendLastOnline() {
        val map = HashMap<String, String>()
        map["context"] = "last_online"
        map["last_online"] = System.currentTimeMillis().toString()
        mProductClient.uploadLastOnline(map)
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<GenericResponse>() {
                override fun onNext(response: GenericResponse) {}

                override fun onError(e: Throwable) {
                    Timber.e(e, "last online upload failed")
                }

                override fun onComplete() {}
            })
    }

    /** The app config: the terms page that the accept-agreement tab shows (pm.userAgreementUrl). */
    private fun loadConfig() {
        mProductClient.getAppConfig()
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<AppConfigResponse>() {
                override fun onNext(response: AppConfigResponse) {
                    response.config?.let { pm.userAgreementUrl = it.userAgreementUrl }
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, "app config load failed")
                }

                override fun onComplete() {}
            })
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun startService(service: Class<*>) {
        // Starting a service can be refused (e.g. while the app is in the background); the data
        // then goes up on the next start.
        try {
            context.startService(Intent(context, service))
        } catch (e: Exception) {
            Timber.e(e, "could not start %s", service.simpleName)
        }
    }

    companion object {
        private var instance: AppWise? = null

        /** One instance per process, on the application context. */
        @JvmStatic
        fun getInstance(context: Context): AppWise {
            val appWise = instance ?: AppWise(context.applicationContext ?: context)
            instance = appWise
            return appWise
        }
    }
}
