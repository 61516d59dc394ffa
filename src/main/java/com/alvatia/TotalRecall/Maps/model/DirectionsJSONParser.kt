/*
 * Turns a parsed Directions response into map-ready data. parse walks every route and leg, decodes
 * each step's encoded polyline through decodePoly and joins the points into one path per leg.
 * Along the way it sums the leg distances, keeps each leg's distance text and one point on that
 * leg, and records the waypoint order.
 */
package com.alvatia.TotalRecall.Maps.model

import com.google.android.gms.maps.model.LatLng
import com.alvatia.Maps.Response.DirectionResponse
import com.alvatia.Maps.Response.LegsItem
import com.alvatia.Maps.Response.RoutesItem
import com.alvatia.Maps.Response.StepsItem
import org.json.JSONException

/**
 * Parses a Google Directions API response
 */
class DirectionsJSONParser {

  /**
   * Each entry of routes is one leg's path as "lat"/"lng" string maps, and legMidPoints holds one
   * such point per leg in the same order.
   */
  data class Directions(
    val routes: ArrayList<List<HashMap<String, String>>>,
    val routeDistance: Int,
    val legDisList: ArrayList<String>,
    val legMidPoints: ArrayList<HashMap<String, String>>,
    val waypointOrder: List<Int>
  )

  // Returns the decoded path of every leg, the total distance, each leg's distance text, a point on each leg and
  // the visiting order of the request's waypoints
  fun parse(directionResponse: DirectionResponse): Directions {
    val routes: ArrayList<List<HashMap<String, String>>> = ArrayList()
    var totalDis = 0
    val tempSteps: ArrayList<HashMap<String, String>> = ArrayList()
    val disList = ArrayList<String>()
    var waypointOrder: List<Int> = emptyList()
    try {
      for (route: RoutesItem? in directionResponse.routes!!) {
        // Reassigned for every route, so the result holds the order of the last route.
        waypointOrder = route!!.waypointOrder.orEmpty()
        for (leg: LegsItem? in route!!.legs!!) {
          val steps: List<StepsItem?> = leg!!.steps!!
          val path = ArrayList<HashMap<String, String>>()
          for (i: Int in steps.indices) {
            val points = steps[i]!!.polyline!!.points!!
            val list = decodePoly(points)
            for (j in list.indices) {
              val hm = HashMap<String, String>()
              hm["lat"] = list[j].latitude.toString()
              hm["lng"] = list[j].longitude.toString()
              path.add(hm)
            }
          }
          // Takes the point a quarter of the way along the leg, not its midpoint; for 9 points,
          // lastIndex 8 / 4 picks index 2.
          tempSteps.add(path[path.lastIndex / 4])
          disList.add(leg.distance!!.text!!)
          // routeDistance adds the numeric value of every leg across all routes.
          totalDis += leg.distance!!.value!!
          routes.add(path)
        }
      }
    } catch (e: JSONException) {
      // A missing field throws inside the loop, so the result keeps only the legs finished before
      // that point.
      e.printStackTrace()
    } catch (e: Exception) {
    }
    return Directions(routes, totalDis, disList, tempSteps, waypointOrder)
  }


  /**
   * Method to decode polyline points
   */
  private fun decodePoly(encoded: String): List<LatLng> {
    // Follows the standard encoded polyline format: each character minus 63 gives a 5-bit chunk,
    // and the 0x20 bit means more chunks follow.
    val poly = ArrayList<LatLng>()
    var index = 0
    val len = encoded.length
    var lat = 0
    var lng = 0
    while (index < len) {
      var b: Int
      var shift = 0
      var result = 0
      do {
        b = encoded[index++].toInt() - 63
        result = result or (b and 0x1f shl shift)
        shift += 5
      } while (b >= 0x20)
      // Zigzag sign decoding: an odd result such as 3 gives (1).inv() = -2, and an even result
      // such as 4 gives 2.
      val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
      // Values are deltas from the previous point, so lat and lng build up across the whole
      // string.
      lat += dlat
      shift = 0
      result = 0
      do {
        b = encoded[index++].toInt() - 63
        result = result or (b and 0x1f shl shift)
        shift += 5
      } while (b >= 0x20)
      val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
      lng += dlng
      // Coordinates are stored as integers scaled by 100000, so 3812345 becomes 38.12345.
      val p = LatLng(
          lat.toDouble() / 1E5,
          lng.toDouble() / 1E5)
      poly.add(p)
    }
    return poly
  }
}
