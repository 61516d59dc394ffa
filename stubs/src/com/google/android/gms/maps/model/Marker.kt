// Stands in for Marker of Google Maps (com.google.android.gms:play-services-maps), whose map needs Google Play
// services on the device: a pin of the GoogleMap stand-in with its position, icon and z-index. It replaces the
// served class of the same name (the stubs come first on the class path).
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions, private val owner: MutableList<Marker>) {

    var position: LatLng = options.position
    var zIndex: Float = options.zIndex
    private var icon: BitmapDescriptor? = options.icon
    private var infoWindowShown = false

    fun setIcon(icon: BitmapDescriptor?) {
        this.icon = icon
    }

    fun hideInfoWindow() {
        infoWindowShown = false
    }

    fun remove() {
        owner.remove(this)
    }
}
