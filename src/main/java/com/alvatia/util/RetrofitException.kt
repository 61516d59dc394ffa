/*
 * Carries Retrofit failures as one runtime exception that holds the request URL, the HTTP response
 * and the Retrofit instance when they are known. The factory methods decide which fields are
 * filled: an HTTP error fills url, response and retrofit, while network and unexpected errors keep
 * only the cause.
 */
package com.alvatia.util

import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

class RetrofitException
constructor(message: String, val url: String?, val response: Response<*>?, exception: Throwable?, val retrofit: Retrofit?)
    : RuntimeException(message, exception) {

    companion object {
        fun httpError(url: String, response: Response<*>, retrofit: Retrofit): RetrofitException {
            // A 404 response with reason "Not Found" gives the message "404 Not Found".
            val message = "${response.code()} ${response.message()}"
            return RetrofitException(message, url, response, null, retrofit)
        }

        fun networkError(exception: IOException): RetrofitException {
            // When the cause has no message, its toString() is used instead.
            return RetrofitException(exception.message ?: exception.toString(), null, null, exception, null)
        }

        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message ?: exception.toString(), null, null, exception, null)
        }
    }
}
