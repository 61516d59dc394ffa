// Stands in for GoogleMap of Google Maps (com.google.android.gms:play-services-maps), whose rendering needs Google
// Play services on the device, which is not here: a plain map model that keeps its markers, polylines, camera
// target and zoom, padding, style and my-location flag; nothing is drawn. It replaces the served class of the same
// name (the stubs come first on the class path).
package com.google.android.gms.maps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val context: Context) {

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    private val markers = ArrayList<Marker>()
    private val polylines = ArrayList<Polyline>()
    private var markerClickListener: OnMarkerClickListener? = null
    private var style: MapStyleOptions? = null
    private var padding = IntArray(4)
    private var target: LatLng? = null
    private var zoom = 2f

    val uiSettings = UiSettings()

    /** Like the SDK, enabling needs a location permission and throws SecurityException without one. */
    var isMyLocationEnabled = false
        set(enabled) {
            if (enabled && !hasLocationPermission()) {
                throw SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION")
            }
            field = enabled
        }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options, markers)
        markers.add(marker)
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline(options, polylines)
        polylines.add(polyline)
        return polyline
    }

    fun clear() {
        markers.clear()
        polylines.clear()
    }

    fun moveCamera(update: CameraUpdate) {
        update.target?.let { target = it }
        update.zoom?.let { zoom = it }
    }

    fun animateCamera(update: CameraUpdate) {
        moveCamera(update)
    }

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        this.style = style
        return true
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    private fun hasLocationPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
