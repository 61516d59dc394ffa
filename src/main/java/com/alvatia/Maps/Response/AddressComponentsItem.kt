/*
 * Holds one address component with its type tags and short and long names.
 */
package com.alvatia.Maps.Response

data class AddressComponentsItem(
	val types: List<String>? = null,
	val short_name: String? = null,
	val long_name: String? = null
)
