package com.alvatia.model.event

/**
 * The whole route's distance, already formatted for display.
 */
class ShowTotalDistanceEvent (
    val totalDistance: String
)
