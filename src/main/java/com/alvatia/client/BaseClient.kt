/*
 * Retrofit interface declaring three calls. Each path is a literal equal to an ApiConstants value,
 * so editing that constant leaves these calls unchanged.
 */
package com.alvatia.client

import com.alvatia.model.GenericResponseModel
import com.alvatia.model.S3ImageParamsResponseModel

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard generic types, so Retrofit converters receive plain List and
 * HashMap parameter types.
 */
@JvmSuppressWildcards
interface BaseClient {
    @POST("/update_user_doc")
    fun updateUserDoc(@Body body: java.util.HashMap<String, Any>): Call<GenericResponseModel>

    @GET("/photoupload")
    fun getImageUploadData(): Call<S3ImageParamsResponseModel>

    @POST("/set_user_profile_ids")
    fun uploadImageUrlWithTypeN(@Body body: List<HashMap<String, Any>>): retrofit2.Call<GenericResponseModel>


}
