package com.alvatia.model.event

/**
 * Used to detect whether any error occurred while trying to fetch the device location
 */
class LocationError
