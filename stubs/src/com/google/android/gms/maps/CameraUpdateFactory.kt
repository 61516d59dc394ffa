// Stands in for CameraUpdateFactory of Google Maps (com.google.android.gms:play-services-maps), which needs Google
// Play services on the device to make camera updates. Bounds become their centre; with no map size to fit them to,
// the zoom stays as it is. It replaces the served class of the same name (the stubs come first on the class path).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(bounds.center, null)
}
