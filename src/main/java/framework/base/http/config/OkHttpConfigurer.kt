/*
 * Lets callers set up an OkHttp client builder before HttpFactory builds the client.
 */
package framework.base.http.config

import okhttp3.OkHttpClient

/** Sets up the builder of an OkHttp client. */
interface OkHttpConfigurer {
    fun configure(clientBuilder: OkHttpClient.Builder)
}
