package com.alvatia.Maps.Response

/**
 * One entry of a directions reply's geocoded_waypoints. Nothing reads its fields, so it declares
 * none.
 */
class GeocodedWaypointsItem
