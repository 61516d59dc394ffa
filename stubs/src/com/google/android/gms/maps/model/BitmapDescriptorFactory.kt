// Stands in for BitmapDescriptorFactory of Google Maps (com.google.android.gms:play-services-maps), which needs
// Google Play services on the device (it fails until the maps module is loaded): it wraps the bitmap. It replaces
// the served class of the same name (the stubs come first on the class path).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
