/*
 * Gson model for post parameters: action, url and a list of FieldsItem; toString prints only the
 * fields list.
 */
package com.alvatia.work.tempmodel

import com.google.gson.annotations.SerializedName

data class PostParams(

		@field:SerializedName("action")
		val action: String? = null,

		@field:SerializedName("fields")
		val fields: List<FieldsItem>? = null,

		@field:SerializedName("url")
		val url: String? = null
) {
	override fun toString(): String {
		return "PostParams{" +
				"fields=" + fields +
				'}'.toString()
	}
}
