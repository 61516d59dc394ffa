package com.alvatia.Maps.Response

/**
 * The north-east corner of a route's bounds. Nothing reads its fields, so it declares none.
 */
class Northeast
