// Stands in for UiSettings of Google Maps (com.google.android.gms:play-services-maps), whose map needs Google Play
// services on the device: the map's control settings, kept as plain flags. It replaces the served class of the same
// name (the stubs come first on the class path).
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
}
