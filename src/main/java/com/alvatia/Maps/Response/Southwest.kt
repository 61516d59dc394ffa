package com.alvatia.Maps.Response

/**
 * The south-west corner of a route's bounds. Nothing reads its fields, so it declares none.
 */
class Southwest
