/*
 * Sends plain OkHttp requests through OperationalFlagsInterceptor to a loopback server and records
 * what the interceptor passes to SessionConfigurer. A 200 answer carrying an OPERATION_DISABLED
 * error should set the named operation as a disabled flag. A 503 answer should pass on the
 * maintenance end time.
 */
package no.calvadex.lib.api.interceptors

import app.api.models.OperationalFlagEnum
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import no.calvadex.lib.data.operationalflags.OperationalFlag
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

class OperationalFlagsInterceptorTest {
    @Test
    fun disabledOperationsAndMaintenanceEndReachTheSession() {
        // Calls arrive from OkHttp's thread in order; poll waits up to five seconds and returns
        // null if nothing came.
        val calls = LinkedBlockingQueue<Any?>()
        val session = object : SessionConfigurer {
            override fun clearSession() = Unit
            override fun setAuthToken(token: String?) { calls.put(token) }
            override fun setEnabledFeatures(flags: Set<OperationalFlag>) { calls.put(flags) }
        }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val (status, body) = if (exchange.requestURI.path == "/down") {
                503 to """{"maintenanceEndTime":"2026-12-17T06:00:00Z","maintenanceStartTime":null}"""
            } else {
                200 to """{"errors":[{"message":"Disabled","extensions":{"code":"OPERATION_DISABLED","disabledOperation":"ticket-purchase"}}],"data":null}"""
            }
            // The bodies are ASCII, so their character count equals the number of bytes sent.
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(OperationalFlagsInterceptor(session)).build()
            val base = "http://${server.address.hostString}:${server.address.port}"

            client.newCall(Request.Builder().url("$base/graphql").build()).execute().close()
            // The disabledOperation value ticket-purchase maps to TicketPurchase with enabled set
            // to false.
            assertEquals(setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, enabled = false)), calls.poll(5, TimeUnit.SECONDS))

            client.newCall(Request.Builder().url("$base/down").build()).execute().close()
            // The maintenance end time from the 503 body is the next call recorded.
            assertEquals("2026-12-17T06:00:00Z", calls.poll(5, TimeUnit.SECONDS))
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0)
        }
    }
}
