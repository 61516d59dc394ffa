package com.alvatia.Services

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.alvatia.App
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import javax.inject.Inject

import timber.log.Timber

class MyAndroidFirebaseInstanceIdService : FirebaseInstanceIdService() {

    @Inject
    internal lateinit var pm: PreferencesManager

    /**
     * Injected at construction so pm is ready before any onTokenRefresh.
     */
    init {
        App.appComponent!!.inject(this)
    }

    override fun onTokenRefresh() {

        try {
            val refreshedToken = FirebaseInstanceId.getInstance().getToken()
            Timber.i(TAG, "GCM Registration Token received")

            // A null or empty token leaves the stored id unchanged.
            if (!Utils.isEmpty(refreshedToken)) {
                pm.gcmRegId = refreshedToken!!
            }
        } catch (e: Exception) {
            Timber.d(TAG, "Failed to complete token refresh", e)
            // On failure the stored id is cleared instead of keeping the old token.
            pm.gcmRegId = ""
        }

    }

    companion object {

        private var TAG = "MyAndroidFirebaseInstanceIdService"
    }
}
