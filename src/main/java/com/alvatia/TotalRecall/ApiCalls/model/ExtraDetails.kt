/*
 * Holds a single untyped, nullable value with no serialized JSON name.
 */
package com.alvatia.TotalRecall.ApiCalls.model

data class ExtraDetails(

	val any: Any? = null
)
