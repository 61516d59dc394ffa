package com.alvatia.Maps.Response

import com.google.android.gms.maps.model.LatLng

/**
 * Posted once the device location is known: one LatLng per task address, index-aligned with the
 * addresses ((0,0) where an address has no coordinates).
 */
class LocationFetchEvent (
    val alllocation: MutableList<LatLng>
)
