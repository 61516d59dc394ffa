/*
 * Adds signature headers to outgoing OkHttp requests, taking the key and agent id from
 * PreferencesManager, which the interceptor injects itself on first use.
 */
package com.alvatia.util

import com.alvatia.App
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

/**
 * Signs every request of a logged-in agent: it adds the agent's id, a timestamp and an
 * HMAC-SHA256 (hex) of "METHOD\npath?query\ntimestamp\nbody" keyed with the agent's application
 * key (pm.apiKey). The server answers 412 to a signature it does not accept (see NetworkModule).
 * Requests made before login (no key yet) go out unsigned.
 */
class EncryptionInterceptor : Interceptor {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The interceptor is built without Dagger, so the field is filled from the app component
        // on the first request; App.appComponent must exist by then.
        if (!this::preferencesManager.isInitialized) App.appComponent.inject(this)
        val key = preferencesManager.apiKey
        if (key.isNullOrEmpty()) return chain.proceed(request)

        // Seconds rather than milliseconds, written as a decimal string.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val body = Buffer()
        // The body is copied into a buffer so the signature covers its exact bytes; a request with
        // no body signs an empty last line, as in "GET\n/items?page=2\n<ts>\n".
        request.body()?.writeTo(body)
        val url = request.url()
        // The encoded forms are used so the signed text matches what goes out on the wire.
        val pathAndQuery = url.encodedPath() + (url.encodedQuery()?.let { "?$it" } ?: "")
        val payload = request.method() + "\n" + pathAndQuery + "\n" + timestamp + "\n" + body.readUtf8()

        val signed = request.newBuilder()
                .header(HEADER_AGENT_ID, preferencesManager.agentId.toString())
                .header(HEADER_TIMESTAMP, timestamp)
                .header(HEADER_SIGNATURE, hmacSha256(key, payload))
                .build()
        return chain.proceed(signed)
    }

    private fun hmacSha256(key: String, payload: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        // Each of the 32 MAC bytes becomes two lowercase hex digits, 64 characters in all; a byte
        // of -1 formats as "ff".
        return mac.doFinal(payload.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val HEADER_AGENT_ID = "X-Agent-Id"
        const val HEADER_TIMESTAMP = "X-Timestamp"
        const val HEADER_SIGNATURE = "X-Signature"
    }
}
