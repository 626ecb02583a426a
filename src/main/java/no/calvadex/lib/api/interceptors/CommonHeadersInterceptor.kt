/*
 * Stamps each outgoing request with a fresh random X-Request-ID plus the configured headers, then
 * sends the rebuilt request down the chain.
 */
package no.calvadex.lib.api.interceptors

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CommonHeadersInterceptor(private val commonHeadersMap: Map<String, String>) :
    Interceptor {

    /**
     * addHeader appends, so a name already on the request gets a second value instead of being
     * replaced.
     */
    private fun addHeaders(builder: Request.Builder, headers: Map<String, String>): Request.Builder {
        headers.forEach { (key, value) ->
            builder.addHeader(key, value)
        }
        return builder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val commonHeaders = addHeaders(
            builder = request.newBuilder()
                .addHeader("X-Request-ID", UUID.randomUUID().toString()),
            headers = commonHeadersMap
        )
        return chain.proceed(commonHeaders.build())
    }
}
