/*
 * Retrofit converter factory that answers for every response type with a Gson adapter read through
 * a lenient JsonReader, and declines every request type.
 */
package com.alvatia.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.StringReader
import java.lang.reflect.Type

/**
 * Response converter that reads the server's JSON leniently: an empty body gives null instead of
 * an EOF error, and malformed-but-readable JSON (unquoted names, single quotes) is accepted.
 * Request bodies are left to the next factory (GsonConverterFactory).
 */
class LenientGsonFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // This never returns null, so Retrofit uses it for every response, and no response
        // converter factory added after it is reached.
        return LenientResponseConverter(gson, adapter)
    }

    /**
     * Returning null makes Retrofit ask the next factory for request bodies.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? = null

    private class LenientResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T? {
            // use closes the body on every path, the early returns included.
            value.use {
                // Reads the whole body into memory as one string.
                val body = it.string()
                if (body.isBlank()) return null
                val reader: JsonReader = gson.newJsonReader(StringReader(body))
                reader.isLenient = true
                // Catches a non-blank body that still holds no JSON value once lenient parsing has
                // skipped what it allows.
                if (reader.peek() == JsonToken.END_DOCUMENT) return null
                // Reads a single value; anything after it is not checked.
                return adapter.read(reader)
            }
        }
    }
}
