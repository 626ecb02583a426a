/*
 * Stand-in for the feature-flag service (the frontend API of an Unleash server), which can't be had here: a JDK HTTP
 * server on this machine (the app's `unleash_proxy_url` points at http://localhost:8091/api/frontend) answering the one
 * request that the app's flag client (`io.getunleash.android.DefaultUnleash`) sends: a GET of /api/frontend with the
 * client key in `Authorization` and the context as query parameters (`appName`, `userId`, and each property as
 * `properties[NAME]`). It answers `{"toggles": [{"name", "enabled"}]}` with each toggle it holds that is on for that
 * context; a toggle it does not hold is off, as the client reads an absent one. A request without a client key is
 * refused (401). A run or a test sets which toggles are on ([toggles]).
 */
package flagservice

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class FlagServiceStandIn(port: Int = 8091) {
    /**
     * A toggle that is on for every context, or only for the users in [userIds], and only where the context's
     * properties have the values in [properties] (e.g. "isAnonymous" to "false").
     */
    class Toggle(val name: String, val userIds: Set<String>? = null, val properties: Map<String, String> = emptyMap()) {
        fun isOn(userId: String?, context: Map<String, String>) =
            (userIds == null || userId in userIds) && properties.all { (key, value) -> context[key] == value }
    }

    /** The toggles this service holds (set from a run's or a test's thread, read by the server's). */
    val toggles: MutableList<Toggle> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/api/frontend") { answer(it) }
    }

    val port: Int get() = server.address.port

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val (status, body) = when {
            exchange.requestURI.path != "/api/frontend" -> 404 to JSONObject().put("message", "Not found")
            exchange.requestMethod != "GET" -> 405 to JSONObject().put("message", "Only GET is served")
            exchange.requestHeaders.getFirst("Authorization").isNullOrBlank() -> 401 to JSONObject().put("message", "No client key")
            else -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                    val (key, value) = it.split('=', limit = 2)
                    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                }
                val context = query.filterKeys { it.startsWith("properties[") && it.endsWith("]") }
                    .mapKeys { it.key.removePrefix("properties[").removeSuffix("]") }
                val on = toggles.filter { it.isOn(query["userId"], context) }.map { it.name }.distinct()
                200 to JSONObject().put("toggles", JSONArray(on.map { JSONObject().put("name", it).put("enabled", true) }))
            }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
