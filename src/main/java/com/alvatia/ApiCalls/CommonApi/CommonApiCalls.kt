/*
 * Sends three kinds of network request and reports each outcome through a listener kept in the
 * companion object. getApiKey goes through the injected ProductClient, while the two map lookups
 * each build their own OkHttp client and Retrofit instance. Every method calls init first, stores
 * its listener, builds a query map, then subscribes with the work on a new thread and the
 * callbacks on the Android main thread. The listeners are static, so a second call of the same
 * kind made before the first answers sends both results to the listener stored last.
 */
package com.alvatia.ApiCalls.CommonApi

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.android.gms.maps.model.LatLng
import com.alvatia.App
import com.alvatia.Maps.Response.DirectionResponse
import com.alvatia.Maps.Response.LocationResponse
import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CommonApiCalls {
    /**
     * Set only by init(); reading either lateinit field before init runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var mProductClient: ProductClient


    fun getApiKey(listener: GetApiKeyListener, code: String) {
        init()
        getApiKeyListener = listener
        val map = HashMap<String, String>()
        // The map is handed unchanged to ProductClient.getApiKey, with the phone number read from
        // stored preferences.
        map.put("mobile", pm.phoneNumber)
        map.put("code", code)
        map.put("resource_id", Utils.getResourceId())
        // subscribeOn runs the request on a new thread; observeOn delivers onNext and onError on
        // the main thread, so listeners may update UI.
        mProductClient.getApiKey(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<ApiKeyResponse>() {
            override fun onError(throwable: Throwable) {

                // The listener was assigned from a non-null parameter just before subscribing, so
                // the !! does not throw here.
                getApiKeyListener!!.onFail(throwable)


            }

            override fun onNext(s: ApiKeyResponse) {
                getApiKeyListener!!.onSuccess(s)
            }

            override fun onComplete() {}
        })
    }

    fun getLocationDetails(listener: GetLocationListener, address: String, latLng: LatLng) {
        init()
        getLocationListener = listener

        // A fresh client on every call; the Stetho network interceptor exposes the traffic for
        // debugging.
        val builder = okhttp3.OkHttpClient.Builder()
        builder.addNetworkInterceptor(StethoInterceptor())


        val client = builder.build()

        // Setting the alvatia.maps.url system property overrides the host; otherwise the public
        // Google Maps host is used.
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("alvatia.maps.url", "https://maps.googleapis.com"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

        // Geocode by address when no latitude is given; reverse geocode only when the address is empty
        val map = HashMap<String, String>()
        // A latitude of 0.0 counts as no coordinate. When the latitude is nonzero and the address
        // is non-empty, for example (12.9, 77.6) with "Park Road", neither branch runs and only
        // the key parameter is sent.
        if (latLng.latitude == 0.0) {
            map.put("address", address)

        } else if (address.equals("")) {
            map.put("latlng", latLng.latitude.toString() + "," + latLng.longitude.toString())

        }

        map.put("key", "YOUR_GOOGLE_MAPS_API_KEY")


        // Creates a ProductClient bound to the maps base URL rather than using the injected one.
        retrofit.create<ProductClient>(ProductClient::class.java!!)
                .getLocationDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<LocationResponse>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                        // Transport and parse errors reach onFail as the exception message, or as
                        // the fixed text when that message is null.
                        getLocationListener.onFail(e.message ?: "Error Fetching Location")
                    }

                    override fun onNext(locationData: LocationResponse) {

                        // A reply that parses but carries any status other than "OK" is still
                        // reported as a failure, with a fixed message.
                        if (locationData.status.equals("OK")) {


                            getLocationListener.onSuccess(locationData)
                        } else
                            getLocationListener.onFail("Error Fetching Location")
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Requests driving directions from origin to dest; waypoints is passed through as given when
     * it is non-empty.
     */
    fun getDirectionDetails(listener: GetDirectionListener, origin: LatLng, dest: LatLng, waypoints: String) {

        init()
        getDirectionListener = listener

        val builder = okhttp3.OkHttpClient.Builder()
        builder.addNetworkInterceptor(StethoInterceptor())


        val client = builder.build()

        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("alvatia.maps.url", "https://maps.googleapis.com"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

        val map = HashMap<String, String>()

        // The Double is joined by string concatenation, so an origin of (12.9, 77.6) becomes
        // "12.9,77.6".
        map.put("origin", origin.latitude.toString() + "," + origin.longitude)
        map.put("destination", dest.latitude.toString() + "," + dest.longitude)
        map.put("sensor", "false")
        map.put("mode", "driving")
        map.put("key", "YOUR_GOOGLE_MAPS_API_KEY")

        // When Utils.isEmpty reports the string as empty, the waypoints parameter is left out of
        // the query entirely.
        if (!Utils.isEmpty(waypoints))
            map.put("waypoints", waypoints)


        retrofit.create<ProductClient>(ProductClient::class.java!!)
                .getDirectionDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<DirectionResponse>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                        getDirectionListener.onFail(e.message ?: "Error Fetching Location")
                    }

                    override fun onNext(locationData: DirectionResponse) {

                        // Same status rule as the geocoding call: only "OK" reaches onSuccess.
                        if (locationData.status.equals("OK")) {


                            getDirectionListener.onSuccess(locationData)
                        } else
                            getDirectionListener.onFail("Error Fetching Location")
                    }

                    override fun onComplete() {

                    }
                })

    }

    fun init() {
        // Throws NullPointerException if App.appComponent has not been created yet; otherwise
        // fills this instance's @Inject fields.
        App.appComponent!!.inject(this)
    }

    companion object {

        private var acceptAgreementListener: AcceptAgreementListener? = null
        internal var getApiKeyListener: GetApiKeyListener? = null
        internal lateinit var getLocationListener: GetLocationListener
        internal lateinit var getDirectionListener: GetDirectionListener
    }
}
