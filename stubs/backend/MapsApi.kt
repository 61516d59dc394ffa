// Stands in for the Google Maps web services that alvatia.maps.url points at (ApiCalls/CommonApi/CommonApiCalls):
// the Directions API (/maps/api/directions/json) and the reverse Geocoding API (/maps/api/geocode/json).
// There is no road network here: a route runs straight from stop to stop (great-circle distances, at a
// driving speed of 25 km/h), and a place's address is its Open Location Code (the plus code that Google
// gives a place without a street address). Everything is computed from the coordinates of the request.
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

fun BackendServer.installMapsApi() {
    route("GET /maps/api/directions/json") { call -> directions(call::param) }
    route("GET /maps/api/geocode/json") { call -> geocode(call::param) }
}

private class LatLng(val lat: Double, val lng: Double)

/** "12.97,77.59" as a point, or null. */
private fun point(text: String?): LatLng? {
    val parts = text?.split(',')?.map { it.trim().toDoubleOrNull() } ?: return null
    val lat = parts.getOrNull(0) ?: return null
    val lng = parts.getOrNull(1) ?: return null
    return if (parts.size == 2 && lat in -90.0..90.0 && lng in -180.0..180.0) LatLng(lat, lng) else null
}

private fun status(status: String) = JsonObject().apply { addProperty("status", status); add("results", JsonArray()); add("routes", JsonArray()) }

/** Metres between two points on the earth's surface (haversine). */
private fun metres(a: LatLng, b: LatLng): Int {
    val dLat = Math.toRadians(b.lat - a.lat)
    val dLng = Math.toRadians(b.lng - a.lng)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2) * sin(dLng / 2)
    return (2 * 6371000.0 * asin(sqrt(h))).roundToInt()
}

/**
 * origin, destination and the "|"-separated waypoints ("optimize:true|" first lets the waypoints be
 * visited nearest first). One route: a leg from each stop to the next, each with one straight step.
 */
private fun directions(p: (String) -> String?): JsonObject {
    if (p("key") == null) return status("REQUEST_DENIED")
    if (p("origin") == null || p("destination") == null) return status("INVALID_REQUEST")
    val origin = point(p("origin")) ?: return status("NOT_FOUND")
    val destination = point(p("destination")) ?: return status("NOT_FOUND")
    val parts = p("waypoints")?.split('|').orEmpty()
    val optimize = parts.firstOrNull() == "optimize:true"
    var waypoints = parts.drop(if (optimize) 1 else 0).map { point(it) ?: return status("NOT_FOUND") }
    // The indices of the request's waypoints in visiting order, as Google's waypoint_order.
    var order = waypoints.indices.toList()
    if (optimize) {
        val ordered = ArrayList<Int>()
        var from = origin
        val left = waypoints.indices.toMutableList()
        while (left.isNotEmpty()) {
            val next = left.minByOrNull { metres(from, waypoints[it]) }!!
            left.remove(next)
            ordered.add(next)
            from = waypoints[next]
        }
        order = ordered
        waypoints = ordered.map { waypoints[it] }
    }
    val stops = listOf(origin) + waypoints + destination
    val legs = JsonArray()
    for (i in 0 until stops.size - 1) {
        val m = metres(stops[i], stops[i + 1])
        legs.add(JsonObject().apply {
            add("distance", JsonObject().apply { addProperty("text", if (m < 1000) "$m m" else "%.1f km".format(m / 1000.0)); addProperty("value", m) })
            val seconds = (m / (25 / 3.6)).roundToInt()
            add("duration", JsonObject().apply { addProperty("text", "${(seconds + 59) / 60} mins"); addProperty("value", seconds) })
            add("start_location", latLng(stops[i]))
            add("end_location", latLng(stops[i + 1]))
            add("steps", JsonArray().apply {
                add(JsonObject().apply { add("polyline", polyline(listOf(stops[i], stops[i + 1]))); add("start_location", latLng(stops[i])); add("end_location", latLng(stops[i + 1])) })
            })
        })
    }
    return JsonObject().apply {
        addProperty("status", "OK")
        add("geocoded_waypoints", JsonArray().apply { stops.forEach { add(JsonObject().apply { addProperty("geocoder_status", "OK") }) } })
        add("routes", JsonArray().apply {
            add(JsonObject().apply {
                add("legs", legs)
                add("overview_polyline", polyline(stops))
                add("waypoint_order", JsonArray().apply { order.forEach { add(it) } })
            })
        })
    }
}

private fun latLng(p: LatLng) = JsonObject().apply { addProperty("lat", p.lat); addProperty("lng", p.lng) }

/** Google's encoded polyline: each coordinate in 1e-5 degrees, as a delta from the one before, in 5-bit chunks. */
private fun polyline(points: List<LatLng>) = JsonObject().apply {
    val out = StringBuilder()
    var lastLat = 0
    var lastLng = 0
    fun encode(value: Int) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) { out.append(((0x20 or (v and 0x1f)) + 63).toChar()); v = v shr 5 }
        out.append((v + 63).toChar())
    }
    for (p in points) {
        val lat = (p.lat * 1e5).roundToInt()
        val lng = (p.lng * 1e5).roundToInt()
        encode(lat - lastLat); encode(lng - lastLng)
        lastLat = lat; lastLng = lng
    }
    addProperty("points", out.toString())
}

/** Reverse geocoding of latlng: one result, the place's plus code, with its location. */
private fun geocode(p: (String) -> String?): JsonObject {
    if (p("key") == null) return status("REQUEST_DENIED")
    val at = point(p("latlng")) ?: return status("INVALID_REQUEST")
    return JsonObject().apply {
        addProperty("status", "OK")
        add("results", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("formatted_address", plusCode(at))
                add("geometry", JsonObject().apply { add("location", latLng(at)) })
                add("types", JsonArray().apply { add("plus_code") })
            })
        })
    }
}

/** The 10-digit Open Location Code of a point (a cell of about 14 by 14 metres), e.g. "7J4VWHGV+XQ". */
private fun plusCode(at: LatLng): String {
    val alphabet = "23456789CFGHJMPQRVWX"
    var lat = at.lat.coerceIn(-90.0, 90.0 - 1e-10) + 90
    var lng = (at.lng + 180).mod(360.0)
    val code = StringBuilder()
    var size = 20.0
    repeat(5) {
        val y = floor(lat / size).toInt()
        val x = floor(lng / size).toInt()
        code.append(alphabet[y]).append(alphabet[x])
        lat -= y * size
        lng -= x * size
        size /= 20
        if (code.length == 8) code.append('+')
    }
    return code.toString()
}
