package com.alvatia.model.event

/**
 * Per-leg distances of the drawn route, in marker order, for relabelling the map pins.
 */
class SetMarkerIconsEvent (
    val distList: ArrayList<String>
)
