/*
 * Runs the Koin-built GraphqlClient against a local JDK HttpServer that plays the GraphQL backend.
 * serve() answers the token, agreements and device operations the client sends on its own. It
 * answers every other operation according to answer and records the authorization and device id
 * headers it saw. client() starts global Koin with no-op collaborators and with provideApiModule
 * pointed at the server's port. The test then switches answer between data, GraphQL errors and
 * HTTP 500 and checks the ApiResponse each one becomes.
 */
package no.calvadex.lib.api

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import app.graphql.GetOperationalFlagsQuery
import com.sun.net.httpserver.HttpServer
import errorcode.ApiErrorCode
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.lib.api.interceptors.SessionConfigurer
import no.calvadex.lib.api.interceptors.TokenProvider
import no.calvadex.lib.api.interceptors.TokenRefresher
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * Port 0 lets the system pick a free port; client() reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /** How the server answers the asked operation: "data", "errors" or "http500". */
    private var answer = "data"
    /**
     * Holds the headers of the latest request outside the three setup operations; each such
     * request overwrites them.
     */
    private val headersSeen = mutableMapOf<String, String?>()

    @After
    fun tearDown() {
        stopKoin()
        // Stops the server at once, without waiting for exchanges in progress.
        server.stop(0)
    }

    /** Answers each operation from its request: a token, no agreements, the device model as the device id, the asked operation's name as its flag. */
    private fun serve() {
        server.createContext("/graphql") { exchange ->
            val request = JSONObject(exchange.requestBody.reader().readText())
            val name = request.getString("operationName")
            val body = when (name) {
                "getAnonymousToken" -> {
                    // The token's payload is a Base64URL JSON object whose exp is the current time
                    // in seconds plus 3600, so the token is valid for an hour from when it is
                    // served.
                    val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    """{"data":{"getAnonymousCustomerToken_v2":{"accessToken":"e30.$payload.sig"}}}"""
                }
                "getOutstandingAgreements" -> """{"data":{"getOutstandingAgreements_v2":[]}}"""
                "createDevice" -> """{"data":{"createDevice":{"id":"${request.getJSONObject("variables").getJSONObject("createDevice").getString("deviceModel")}"}}}"""
                else -> {
                    // Only operations other than the three setup ones record headers.
                    headersSeen["authorization"] = exchange.requestHeaders.getFirst(HeaderNames.AUTHORIZATION)
                    headersSeen["device"] = exchange.requestHeaders.getFirst(HeaderNames.DEVICE_ID)
                    // In any mode other than data, the body is a GraphQL error with code
                    // UNAUTHENTICATED. In data mode, the flag's name is the operation name itself.
                    if (answer == "data") """{"data":{"operationalFlags":[{"name":"$name","enabled":true}]}}"""
                    else """{"errors":[{"message":"$name refused","extensions":{"code":"UNAUTHENTICATED"}}]}"""
                }
            }.toByteArray()
            // Only the flags query in http500 mode gets status 500. Its body still carries the
            // UNAUTHENTICATED error, so the test shows that the status decides over the body.
            val code = if (name == GetOperationalFlagsQuery.OPERATION_NAME && answer == "http500") 500 else 200
            // The content length is the byte count of the encoded body.
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    private fun client(): GraphqlClient {
        val config = EnvironmentConfig(
            versionCode = 1, versionName = "1", androidVersionSDK = "35",
            graphQlBaseUrl = "http://localhost:${server.address.port}/graphql", unleashClientKey = "",
            environment = Environment.Dev, customer = TransitCompany.values().first(), applicationId = "app", buildType = BuildType.Release,
        )
        // What the app's android and logging modules bind; they are not in the build.
        val collaborators = module {
            single<TokenRefresher> { object : TokenRefresher { override suspend fun onUpgradeRequired() = Unit } }
            single<SessionConfigurer> {
                object : SessionConfigurer {
                    override fun clearSession() = Unit
                    override fun setAuthToken(token: String?) = Unit
                    override fun setEnabledFeatures(flags: Set<OperationalFlag>) = Unit
                }
            }
            single<TokenProvider> { object : TokenProvider { override suspend fun onGlobalSignOut() = Unit } }
            single<DeviceInfo> {
                object : DeviceInfo {
                    override fun isAvailable() = true
                    override fun isSupported() = true
                    override fun observeEnabled(): Flow<Boolean> = flowOf(true)
                    override suspend fun refresh() = Unit
                }
            }
            single<AppLogger> { object : AppLogger { override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit } }
        }
        // Global Koin is needed because the client is resolved from GlobalContext; tearDown stops
        // it.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(collaborators, provideApiModule(config))
        }
        return GlobalContext.get().get()
    }

    @Test
    fun aQueryIsSentWithTokenAndDeviceIdAndItsSuccessGraphqlErrorsAndHttpErrorBecomeApiResponses() = runBlocking {
        // The key store is installed before Koin builds the client.
        FakeAndroidKeyStore.install()
        // serve() must start the server before the client sends its first request.
        serve()
        val client = client()

        // The flag's name comes from the server echoing the operation name back.
        assertEquals(
            ApiResponse.RetryContext(GetOperationalFlagsQuery.Data(listOf(GetOperationalFlagsQuery.OperationalFlag("getOperationalFlags", true)))),
            client.executeQuery(GetOperationalFlagsQuery(), false),
        )
        // The bearer is the token from getAnonymousToken, so the client fetched it before sending
        // the query.
        assertTrue(headersSeen["authorization"]!!.startsWith("Bearer e30."))
        assertEquals(android.os.Build.MODEL, headersSeen["device"])

        answer = "errors"
        // Changing answer affects only the flags query; the setup operations keep answering as
        // before.
        assertEquals(ApiErrorCode.UNAUTHENTICATED, (client.executeQuery(GetOperationalFlagsQuery(), false) as ApiResponse.ErrorResult.FatalError).errorCodeValue)

        answer = "http500"
        // HTTP 500 becomes OTHER_ERROR even though the body names UNAUTHENTICATED.
        assertEquals(ApiErrorCode.OTHER_ERROR, (client.executeQuery(GetOperationalFlagsQuery(), false) as ApiResponse.ErrorResult.FatalError).errorCodeValue)
    }
}
