/*
 * Event object carrying prepared Google Maps marker options to whoever handles it.
 */
package com.alvatia.model.event

import com.google.android.gms.maps.model.MarkerOptions

class AddInfoMarkerEvent(val markerOptions : MarkerOptions)
