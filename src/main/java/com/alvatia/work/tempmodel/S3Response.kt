/*
 * Gson model for the upload-data response: post parameters, image_url and card_id, all nullable.
 */
package com.alvatia.work.tempmodel

import com.google.gson.annotations.SerializedName

data class S3Response(

		@field:SerializedName("post_params")
		val postParams: PostParams? = null,

		@field:SerializedName("image_url")
		val imageUrl: String? = null,

		@field:SerializedName("card_id")
		val cardId: String? = null
) {
	/**
	 * Prints action twice, once here and once inside the PostParams text; a null postParams prints
	 * null.
	 */
	override fun toString(): String {
		return "S3ImageParamsResponseModel{" +
				"action='" + postParams?.action + '\''.toString() +
				", card_id='" + cardId + '\''.toString() +
				", image_url='" + imageUrl + '\''.toString() +
				", post_params=" + postParams +
				'}'.toString()
	}
}
