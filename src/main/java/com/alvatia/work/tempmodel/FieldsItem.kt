/*
 * Gson model for one name/value pair; toString prints both values in quotes, and a null prints as
 * null.
 */
package com.alvatia.work.tempmodel

import com.google.gson.annotations.SerializedName

data class FieldsItem(

		@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("value")
	val value: String? = null
)
{
	override fun toString(): String {
		return "Field{" +
				"name='" + name + '\''.toString() +
				", value='" + value + '\''.toString() +
				'}'.toString()
	}
}
