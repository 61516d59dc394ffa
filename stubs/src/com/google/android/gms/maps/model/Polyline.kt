// Stands in for Polyline of Google Maps (com.google.android.gms:play-services-maps), whose map needs Google Play
// services on the device: a line of the GoogleMap stand-in with its points. It replaces the served class of the
// same name (the stubs come first on the class path).
package com.google.android.gms.maps.model

class Polyline internal constructor(options: PolylineOptions, private val owner: MutableList<Polyline>) {

    var points: List<LatLng> = ArrayList(options.points)

    fun remove() {
        owner.remove(this)
    }
}
