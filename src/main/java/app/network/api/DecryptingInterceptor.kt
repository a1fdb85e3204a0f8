/*
 * Sits in the shared OkHttp client and rewrites responses so callers receive plain JSON. Requests
 * that do not match the bypass marker get the supplier's headers. For successful responses it then
 * reads the body, updates ServerTime, derives a key from cipherSeed and cipherIv, decrypts the
 * data field and re-serializes an ApiResponse holding the parsed result. When a successful
 * response fails to process, it becomes an ApiResponse with code -1 instead of an exception.
 */
package app.network.api

import app.location2.ApiResponse
import app.location2.Crypto
import app.location2.gson
import app.util.ServerTime
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.strings.StringDecoder
import app.log.Logger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Adds the API headers to each request, decrypts the data field of
 * successful responses and replaces the response body with the decrypted result.
 */
class DecryptingInterceptor : Interceptor {

    private val cipherSeed: Int = 1443073214
    private val cipherIv: String = StringDecoder.decode("")

    // Splits a message into chunks of at most 3072 characters
    fun splitMessage(message: String): List<String> {
        val parts = mutableListOf<String>()
        var remaining = message
        // Example: a 7000-character message yields chunks of 3072, 3072 and 856 characters, and an
        // empty message yields one empty chunk.
        while (remaining.length > 3072) {
            val chunk = remaining.substring(0, 3072)
            parts.add(chunk)
            remaining = remaining.substring(3072)
        }
        parts.add(remaining)
        return parts
    }

    fun logMessage(message: String) {
        val longMessages = splitMessage(message)
        // Prints an opening line, one prefixed line per chunk, and a closing line.
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        for (longMessage in longMessages) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + longMessage)
        }
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()

        // Matching URLs skip both header replacement and decryption.
        if (url.contains(StringDecoder.decode(""))) {
            return chain.proceed(request)
        }

        val apiHeaders = ApiServices.getApiHeader().get()

        // headers() replaces every header already on the request with the supplier's set.
        var response = chain.proceed(
            request.newBuilder().headers(Headers.of(apiHeaders)).build()
        )

        if (response.isSuccessful) {
            var rawBody: String? = null
            try {
                // string() consumes the body, so every path below must rebuild the response with a
                // new body.
                rawBody = response.body()?.string() ?: StringDecoder.decode("")

                val apiResponse = gson.fromJson(rawBody, ApiResponse::class.java)

                // 更新服务器时间
                val serverTime = apiResponse.time
                // Only a positive time updates ServerTime.
                if (serverTime > 0) {
                    ServerTime.updateServerTime(serverTime, 0L)
                }

                val key = Crypto.deriveKey(cipherSeed, cipherIv)

                // A missing data field decrypts an empty string, while a non-string data field
                // throws and lands in the catch.
                val decrypted = Crypto.decrypt(key, (apiResponse.data as String?) ?: "")

                if (decrypted != null) {
                    // The decrypted text is parsed as an object when it contains the marker and as
                    // an array otherwise.
                    val jsonData: JsonElement = if (decrypted.contains(StringDecoder.decode(""))) {
                        gson.fromJson(decrypted, JsonObject::class.java)
                    } else {
                        gson.fromJson(decrypted, JsonArray::class.java)
                    }

                    val plainResult = ApiResponse.create(apiResponse, jsonData)

                    val newBody = gson.toJson(plainResult)
                    response = response.newBuilder()
                        .body(ResponseBody.create(MediaType.parse(StringDecoder.decode("")), newBody))
                        .build()

                    return response
                } else {
                    // Decryption returned null, so this reports code -1 but keeps timezone and
                    // server_time from the original response.
                    val plainResult = ApiResponse.create(-1, StringDecoder.decode(""), apiResponse.timezone, apiResponse.server_time, null)
                    val newBody = gson.toJson(plainResult)
                    response = response.newBuilder()
                        .body(ResponseBody.create(MediaType.parse(StringDecoder.decode("")), newBody))
                        .build()

                    return response
                }

            } catch (e: Exception) {
                // Any parse, cast or decrypt failure ends here: the raw body is printed, and a -1
                // result replaces it.
                System.err.println(StringDecoder.decode("") + rawBody);
                e.printStackTrace()

                val errorResult = ApiResponse.create(-1, StringDecoder.decode(""), "", 1, null)
                val newBody = gson.toJson(errorResult)
                response = response.newBuilder()
                    .body(ResponseBody.create(MediaType.parse(StringDecoder.decode("")), newBody))
                    .build()
            }
        }

        // Unsuccessful responses pass through with their original body.
        return response
    }
}
