/*
 * Sends a list of key-value maps through the injected ProductClient and returns the Retrofit Call,
 * which the caller must execute or enqueue.
 */
package com.alvatia.work

import com.alvatia.App
import com.alvatia.client.ProductClient
import com.alvatia.model.GenericResponse
import javax.inject.Inject
import retrofit2.Call

class FileUploadRepository@Inject constructor(val client: ProductClient) {
    init {
        App.appComponent!!.inject(this)
    }

    fun linkFile(map: List<HashMap<String, Any>>): Call<GenericResponse> = client.uploadImageUrlWithTypeN(map)
}
