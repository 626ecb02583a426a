/*
 * Runs DefaultUnleash against a JDK HttpServer on the loopback address that serves a fixed pair of
 * toggles at /api/frontend. The handler records each request's query string and answers with the
 * status held in status, so a test can switch the server to failing between refreshes. JUnit
 * builds a new instance for each test method, so each test gets its own server and client, and the
 * server is stopped after each.
 */
package io.getunleash.android

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.getunleash.android.data.UnleashContext
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultUnleashTest {
    private var status = 200
    private var query: String? = null
    /**
     * Port 0 lets the system pick a free port. server.address.port then puts the chosen port into
     * the client's proxy URL.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/frontend") { exchange ->
            query = exchange.requestURI.query
            // The same body is sent whatever the status, including 500.
            val body = """{"toggles":[{"name":"on","enabled":true},{"name":"off","enabled":false}]}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val unleash = DefaultUnleash(
        ApplicationProvider.getApplicationContext(),
        UnleashConfig.newBuilder("app").proxyUrl("http://localhost:${server.address.port}/api/frontend").clientKey("key").build(),
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun togglesAreEvaluatedForTheContextAndUnknownOnesAreOff() {
        // The context's userId and properties travel in the query string. The last assertion shows
        // the encoding: userId=u1 and properties[ownerId]=7.
        unleash.setContextAsync(UnleashContext.newBuilder().userId("u1").addProperty("ownerId", "7").build())
        unleash.refreshTogglesNow()

        assertTrue(unleash.isEnabled("on"))
        assertFalse(unleash.isEnabled("off"))
        // A toggle the server did not return counts as off.
        assertFalse(unleash.isEnabled("missing"))
        assertEquals("appName=app&userId=u1&properties[ownerId]=7", query)
    }

    @Test
    fun aFailedRefreshKeepsTheLastToggles() {
        unleash.refreshTogglesNow()
        // From now on the server answers 500, but the toggles from the first refresh stay in
        // effect.
        status = 500
        unleash.refreshTogglesNow()

        assertTrue(unleash.isEnabled("on"))
    }
}
