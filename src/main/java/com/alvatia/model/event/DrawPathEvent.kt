package com.alvatia.model.event

import com.google.android.gms.maps.model.PolylineOptions

/**
 * Draw Path Event class to Draw path between two Markers on the Map.
 */
class DrawPathEvent(polylineOptions: PolylineOptions) {
    /**
     * Only code in this module can replace the polyline, through the internal setter.
     */
    var polyOptions: PolylineOptions = polylineOptions
        internal set
}
