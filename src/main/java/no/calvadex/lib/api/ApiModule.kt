/*
 * Builds the Koin module for the API layer. It provides two OkHttp clients, two Apollo clients,
 * the token and device helpers, and the GraphqlClient that ties them together. The unqualified
 * OkHttpClient carries the app's interceptors and, outside dev, a pinned certificate. Both Apollo
 * clients send HTTP through it, and the subscription-qualified one also puts the access token from
 * TokenUseCase into its WebSocket payload. TokenUseCase itself resolves the plain Apollo client,
 * so the two clients must stay distinct. The simple client has long timeouts and only logging, and
 * serves uploads.
 */
package no.calvadex.lib.api

import android.net.Uri
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.apollographql.apollo.network.okHttpClient
import com.apollographql.apollo.network.websocket.WebSocketNetworkTransport
import com.apollographql.apollo.network.websocket.GraphQLWsProtocol
import monitoring.datadog.AppLogger
import no.calvadex.lib.api.deviceID.DeviceID
import no.calvadex.lib.api.interceptors.CommonHeadersInterceptor
import no.calvadex.lib.api.interceptors.OperationalFlagsInterceptor
import no.calvadex.lib.api.interceptors.SessionConfigurer
import no.calvadex.lib.api.interceptors.SubscriptionRetryInterceptor
import no.calvadex.lib.api.interceptors.TokenProvider
import no.calvadex.lib.api.interceptors.TokenRefresher
import no.calvadex.lib.api.interceptors.UpgradeRequirementInterceptor
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.ZoneIdType
import no.calvadex.lib.api.service.storage.SharedPrefsEncryptedPersistentStorage
import no.calvadex.lib.api.service.storage.StorageService
import no.calvadex.lib.api.service.token.ApolloTokenService
import no.calvadex.lib.api.service.token.TokenService
import no.calvadex.lib.api.service.upload.FileUploadHttpService
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.api.token.JwtTokenParser
import no.calvadex.lib.api.token.SecureTokenStorage
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.api.token.TokenUseCase
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import profile.remote.ApolloRemoteSource
import profile.remote.OperationalFlagService
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * SHA-256 pin checked against the API host's certificate, applied only outside dev environments.
 */
private const val certificatePin = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="
/**
 * Connect and read timeout for the main client, in seconds.
 */
const val defaultTimeoutSeconds = 40L
/**
 * Names the Apollo client whose WebSocket connection payload carries the bearer token;
 * GraphqlClient resolves it for subscriptions.
 */
const val subscriptionClientQualifier = "apollo_client_with_subscription_authentication"
/**
 * Names the upload client, which FileUploadHttpService resolves.
 */
const val simpleOkHttpClientQualifier = "simple_ok_http_client"

fun provideApiModule(config: EnvironmentConfig) =
    module {
        single<OkHttpClient> { _ ->
            val loggingInterceptor = HttpLoggingInterceptor()

            // Bodies are logged only in debug builds; with level NONE the logging interceptor
            // passes requests through unlogged.
            if (config.buildType == BuildType.Debug) {
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            }
            val upgradeRequirementInterceptor = UpgradeRequirementInterceptor(get<TokenRefresher>())
            val sessionConfigurer = OperationalFlagsInterceptor(get<SessionConfigurer>())
            val commonHeadersInterceptor = CommonHeadersInterceptor(config.headers)
            // OkHttp runs interceptors in the order added, so logging comes last and records the
            // request after the upgrade, operational-flag and common-header interceptors have
            // acted on it.
            val okHttpClientBuilder =
                OkHttpClient
                    .Builder()
                    .connectTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(upgradeRequirementInterceptor)
                    .addInterceptor(sessionConfigurer)
                    .addInterceptor(commonHeadersInterceptor)
                    .addInterceptor(loggingInterceptor)

            // Dev environments skip pinning.
            if (!config.environment.isDev()) {
                pinCertificate(okHttpClientBuilder, config)
            }

            okHttpClientBuilder.build()
        }
        defineApolloClient(config)
        single<TokenUseCase> { _ ->
            val tokenService: TokenService = get()
            val tokenStore: TokenStore = get()
            // Takes the unqualified client, because the subscription client's factory resolves
            // TokenUseCase; taking that client here would make the two definitions resolve each
            // other.
            val apolloClient: ApolloClient = get()
            val tokenProvider: TokenProvider = get()
            val logger: AppLogger = get()
            TokenUseCase(tokenStore, tokenService, apolloClient, tokenProvider, logger)
        }
        // Same HTTP setup as the client above, but its WebSocket connection payload includes the
        // access token.
        defineApolloClient(config, named(subscriptionClientQualifier), true)
        single<DeviceID> {
            DeviceID(
                get(),
                get(),
            )
        }
        single<GraphqlClient> { _ ->
            if (config.environment.isMock()) {
                val apolloClient: ApolloClient = get()
                val subscriptionClient: ApolloClient =
                    get(
                        qualifier =
                            named(
                                subscriptionClientQualifier,
                            ),
                    )
                val issuedTokenUseCase: TokenUseCase = get()
                val deviceId: DeviceID = get()
                val logger: AppLogger = get()
                ApiClient( // MockAwareApiClient while mock/MockedOperations is out of the build
                    apolloClient,
                    subscriptionClient,
                    issuedTokenUseCase,
                    deviceId,
                    logger,
                )
            } else {
                val apolloClient: ApolloClient = get()
                val subscriptionClient: ApolloClient =
                    get(
                        qualifier =
                            named(
                                subscriptionClientQualifier,
                            ),
                    )
                val issuedTokenUseCase: TokenUseCase = get()
                val deviceId: DeviceID = get()
                val logger: AppLogger = get()
                ApiClient(
                    apolloClient,
                    subscriptionClient,
                    issuedTokenUseCase,
                    deviceId,
                    logger,
                )
            }
        }
        single<TokenExpiryProvider> {
            JwtTokenParser()
        }
        // The token store, token service and device id storage that TokenUseCase and DeviceID resolve.
        single<TokenStore> { SecureTokenStorage(androidContext(), get()) }
        single<TokenService> { ApolloTokenService(get(), get(), get(), get()) }
        single<StorageService> { SharedPrefsEncryptedPersistentStorage(androidContext()) }
        // Services the data repositories resolve; uploads go through the simple client below.
        single<UploadService> { FileUploadHttpService(get(named(simpleOkHttpClientQualifier))) }
        single<OperationalFlagService> { ApolloRemoteSource(get()) }
        // This client has no pinning, common headers or flag interceptors, and its 300-second
        // connect and read timeouts are well above the 40-second default.
        single<OkHttpClient>(qualifier = named(simpleOkHttpClientQualifier)) { _ ->
            val okHttpClientBuilder =
                OkHttpClient
                    .Builder()
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
            val loggingInterceptor = HttpLoggingInterceptor()

            if (config.buildType == BuildType.Debug) {
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            }

            okHttpClientBuilder
                .addInterceptor(loggingInterceptor)
                .build()
        }
    }

// A base with its own scheme (a server on this machine, http://127.0.0.1:PORT/...) is taken as is,
// with ws for its subscriptions.
private fun EnvironmentConfig.serverUrl(scheme: String) =
    if ("://" in graphQlBaseUrl) graphQlBaseUrl.replaceFirst("http", scheme.dropLast(1)) else "$scheme://$graphQlBaseUrl"

// Pins the certificate of the API host on the given client builder.
private fun pinCertificate(
    okHttpClientBuilder: OkHttpClient.Builder,
    config: EnvironmentConfig,
) {
    // Uri needs a scheme to find the host, so a bare base such as host/graphql is prefixed and
    // yields host.
    val uri = Uri.parse("https://".plus(config.graphQlBaseUrl))
    // If no host is found, only a debug line is logged and the client is built without a pinner.
    uri.host?.let {
        okHttpClientBuilder.certificatePinner(
            CertificatePinner
                .Builder()
                .add(
                    it,
                    certificatePin,
                ).build(),
        )
    } ?: Timber.d("Host name is null?? that shouldn't have happened.")
}

private fun Module.defineApolloClient(
    config: EnvironmentConfig,
    qualifier: Qualifier? = null,
    requiresAuthenticatedWSConnection: Boolean = false,
) = single<ApolloClient>(
    qualifier = qualifier,
    createdAtStart = false,
) { _ ->
    val okHttp: OkHttpClient = get()
    val deviceInfo: DeviceInfo = get()
    val logger: AppLogger = get()
    // One adapter instance serves both date-time scalars.
    val dateTimeAdapter = OffsetDateTimeAdapter()
    val stringAdapter = StringAdapter()
    // This is a mutable copy, so the authenticated payload lambda can add authorization without
    // touching config.headers.
    val httpHeaders = config.headers.toMutableMap()
    val webSocketEngine =
        WebSocketNetworkTransport
            .Builder()
            .serverUrl(
                config.serverUrl("wss"),
            ).wsProtocol(GraphQLWsProtocol { httpHeaders.toMap() })
    val apolloClientBuilder =
        ApolloClient
            .Builder()
            .addCustomScalarAdapter(ZoneIdType.type, stringAdapter)
            .addCustomScalarAdapter(DateTimeScalar.type, dateTimeAdapter)
            .addCustomScalarAdapter(DateTimeISOType.type, dateTimeAdapter)
            .networkTransport(
                HttpNetworkTransport
                    .Builder()
                    .okHttpClient(okHttp)
                    .serverUrl(config.serverUrl("https"))
                    .build(),
            ).retryOnError {
                // Only subscription operations are retried on error, so queries and mutations fail
                // at once; SubscriptionRetryInterceptor decides how each retry proceeds.
                it.operation is com.apollographql.apollo.api.Subscription<*>
            }.retryOnErrorInterceptor(
                SubscriptionRetryInterceptor(deviceInfo, logger),
            )

    // Authenticated connections send the access token in the connection payload.
    if (requiresAuthenticatedWSConnection) {
        // Resolved only for the authenticated client, which is why TokenUseCase must not take that
        // client.
        val tokenUseCase: TokenUseCase = get()
        // Replaces the tokenless protocol set on the builder above.
        webSocketEngine.wsProtocol(
            GraphQLWsProtocol {
                Timber.tag("subscription").d("Connecting with accessToken")
                // The token is fetched each time the payload lambda runs, so a later connection
                // sends whatever token is current then.
                val accessToken = tokenUseCase.getAccessToken()
                // Writes into the shared map, so the key stays and is overwritten on the next
                // connection, while the returned copy keeps later writes out of a payload already
                // sent.
                httpHeaders["authorization"] = "Bearer $accessToken"
                httpHeaders.toMap()
            },
        )
    }
    // Building the WebSocket transport only now lets it pick up the protocol override above.
    apolloClientBuilder
        .subscriptionNetworkTransport(
            webSocketEngine.build(),
        ).build()
}
