/*
 * Captures a device location into a JSON string kept in preferences and reads that string back as
 * a map. getLocation asks Loc8 for a fix and, in its success callback, stores latitude, longitude,
 * mock flag, device id and provider as JSON, which locationFromPref later parses. Both first call
 * init so injection fills the preferences field before use. getDefaultLocationJson builds the same
 * five keys with zero coordinates, and getInstance keeps one shared instance created from the
 * first context passed.
 */
package com.alvatia.LocationUtils

import android.content.Context
import android.location.Location
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import javax.inject.Inject

/**
 * # This class gets the location from cache and initializes the location utils library
 */
class LocationUtils(internal var mContext: Context) {

    @Inject
    lateinit var pm: PreferencesManager

    //fetching location from cache.
    val locationFromPref: Map<String, Any>
        get() {
            init()
            val gson = Gson()
            // Gson parses into a raw HashMap, so numbers come back as Double, for example a stored
            // latitude 12 reads as 12.0.
            return gson.fromJson(pm.locationJson, HashMap<String, Any>().javaClass)
        }

    //Fetches the current location and caches it in preferences.
    fun getLocation() {
        init()
        val loc8 = Loc8.getInstance(mContext, 0)
        loc8.getLocation(object : LocationCallback {
            override fun onSuccess(location: Location) {
                val latitude = location.latitude
                val longitude = location.longitude
                val map = HashMap<String, Any>()
                map["latitude"] = latitude
                map["longitude"] = longitude
                map["isMocked"] = Loc8.isLocationFromMockProvider(mContext, location)
                map["deviceId"] = Utils.getDeviceId()
                map["locationType"] = location.provider
                val gson = Gson()
                val json = gson.toJson(map)
                // Writing happens only on success, so a failed request leaves the previously
                // cached JSON unchanged.
                pm.locationJson = json
            }

            override fun onError(error: String) {
            }
        })
    }

    fun init() {
        // Must run before any access to the preferences field, otherwise the lateinit property
        // throws.
        App.appComponent!!.inject(this)
    }

    companion object {
        internal var locationUtils: LocationUtils? = null

        /**
         * gets the instance of this class
         * @param context - context
         * @return - Location utils object
         */
        fun getInstance(context: Context): LocationUtils {
            if (locationUtils == null) {
                // Later calls return this same instance and ignore their context argument.
                locationUtils = LocationUtils(context)
            }
            return locationUtils as LocationUtils
        }

        //gets the default location if called
        fun getDefaultLocationJson(): String {
            val map = HashMap<String, Any>()
            map["latitude"] = 0
            map["longitude"] = 0
            map["isMocked"] = false
            map["deviceId"] = Utils.getDeviceId()
            // Same five keys as a stored fix, with zero coordinates and the text "null" as
            // provider.
            map["locationType"] = "null"
            val gson = Gson()
            return gson.toJson(map)
        }
    }
}
