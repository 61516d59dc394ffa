package com.alvatia.AppWiseUtis.LocationUtils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.AppWiseUtis.LocationUtils.Utils.Constants

/**
 * One-shot device location on Android's LocationManager. A recent last known fix is answered at
 * once; otherwise the enabled providers are asked for one fix, and after TIMEOUT_MS the best last
 * known fix (or LOCATION_NOT_FOUND) is answered.
 */
class Loc8 private constructor(private val context: Context) {

    /**
     * 0 (what every caller passes) asks GPS before the network provider; any other value asks the
     * network provider first.
     */
    var mode: Int = 0
        private set

    fun getLocation(callback: LocationCallback) {
        if (!hasPermission()) {
            callback.onError(Constants.NO_LOCATION_PERMISSION)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = enabledProviders(locationManager)
        if (providers.isEmpty()) {
            callback.onError(Constants.LOCATION_NOT_ENABLED)
            return
        }
        try {
            val lastKnown = providers.mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            if (lastKnown != null && System.currentTimeMillis() - lastKnown.time <= MAX_AGE_MS) {
                callback.onSuccess(lastKnown)
                return
            }
            requestFix(locationManager, providers, lastKnown, callback)
        } catch (e: SecurityException) {
            // The permission was revoked between the check and the request.
            callback.onError(Constants.NO_LOCATION_PERMISSION)
        }
    }

    private fun requestFix(locationManager: LocationManager, providers: List<String>, fallback: Location?, callback: LocationCallback) {
        val handler = Handler(Looper.getMainLooper())
        var answered = false
        lateinit var timeout: Runnable
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (answered) return
                answered = true
                handler.removeCallbacks(timeout)
                locationManager.removeUpdates(this)
                callback.onSuccess(location)
            }

            // Kept for devices below API 30, where these are abstract.
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        timeout = Runnable {
            if (!answered) {
                answered = true
                locationManager.removeUpdates(listener)
                if (fallback != null) callback.onSuccess(fallback) else callback.onError(Constants.LOCATION_NOT_FOUND)
            }
        }
        // Updates are delivered on the main looper, so a caller on a worker thread gets its
        // answer there too.
        providers.forEach {
            locationManager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper())
        }
        handler.postDelayed(timeout, TIMEOUT_MS)
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun enabledProviders(locationManager: LocationManager): List<String> {
        val order = if (mode == 0) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        else listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        return order.filter {
            try {
                locationManager.isProviderEnabled(it)
            } catch (e: IllegalArgumentException) {
                // The device has no such provider.
                false
            }
        }
    }

    companion object {
        /** A last known fix younger than this is answered without asking for a new one. */
        const val MAX_AGE_MS = 2 * 60 * 1000L
        /** How long one request waits for a fresh fix. */
        const val TIMEOUT_MS = 20 * 1000L

        private var instance: Loc8? = null

        /**
         * One instance per process, on the application context; each call sets the mode of the
         * requests that follow.
         */
        @JvmStatic
        fun getInstance(context: Context, mode: Int): Loc8 {
            val loc8 = instance ?: Loc8(context.applicationContext ?: context)
            loc8.mode = mode
            instance = loc8
            return loc8
        }

        /**
         * True when the fix comes from a mock location provider (a developer-option app), which
         * the callers report along with the location.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isLocationFromMockProvider(context: Context, location: Location): Boolean {
            return if (Build.VERSION.SDK_INT >= 31) location.isMock else location.isFromMockProvider
        }
    }
}
