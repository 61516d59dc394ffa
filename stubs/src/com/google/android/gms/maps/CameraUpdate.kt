// Stands in for CameraUpdate of Google Maps (com.google.android.gms:play-services-maps), whose camera needs Google
// Play services on the device: the new camera target and zoom (null where unchanged). It replaces the served class
// of the same name (the stubs come first on the class path).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(internal val target: LatLng?, internal val zoom: Float?)
