// Stands in for BitmapDescriptor of Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services on the device: a marker image, here the bitmap itself. It replaces the served class of the same name
// (the stubs come first on the class path).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)
