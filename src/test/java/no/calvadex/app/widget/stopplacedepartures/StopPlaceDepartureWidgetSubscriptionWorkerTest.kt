/*
 * Runs StopPlaceDepartureWidgetSubscriptionWorker against a local backend through the app's real
 * API module. Koin is given no-op bindings for the API module's other dependencies, plus a
 * TransitRepository that uses the API module's client. The first test seeds a stop with one line,
 * binds widget 7, writes that line into its Glance state, and runs the worker synchronously. It
 * then expects the stored departure times for the line to lie 15 minutes apart. The second test
 * encodes a saved state, adds a key the model does not have, and expects the state serializer to
 * read the stop and lines back unchanged.
 */
package no.calvadex.app.widget.stopplacedepartures

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import api.TransitRepository
import app.data.api.TransitQueries
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.WidgetLineState
import no.calvadex.app.widget.stopplacedepartures.workers.StopPlaceDepartureWidgetSubscriptionWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.lib.api.BuildType
import no.calvadex.lib.api.Environment
import no.calvadex.lib.api.EnvironmentConfig
import no.calvadex.lib.api.TransitCompany
import no.calvadex.lib.api.interceptors.SessionConfigurer
import no.calvadex.lib.api.interceptors.TokenProvider
import no.calvadex.lib.api.interceptors.TokenRefresher
import no.calvadex.lib.api.provideApiModule
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.koin.android.ext.koin.androidContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StopPlaceDepartureWidgetSubscriptionWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started before init, so the GraphQL base URL below can use its port.
     */
    private val backend = AppBackendStandIn(0).start()

    init {
        // the app's GraphqlClient (ApiModule), whose subscriptions go over the WebSocket at graphql_base_url's address
        FakeAndroidKeyStore.install()
        // Only graphQlBaseUrl matters here: it points the client, and so its WebSocket
        // subscriptions, at the local backend. The other fields are fixed values the constructor
        // requires.
        val config = EnvironmentConfig(
            versionCode = 1, versionName = "1", androidVersionSDK = "35",
            graphQlBaseUrl = "http://localhost:${backend.port}/graphql", unleashClientKey = "",
            environment = Environment.Dev, customer = TransitCompany.values().first(), applicationId = "app", buildType = BuildType.Release,
        )
        // No-op stand-ins for what the app's android and logging modules bind (they pull in the whole app's graph),
        // as ApiClientTest does: only the API client and the worker run here.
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
            // get() resolves the GraphqlClient that provideApiModule(config) registers.
            single<TransitQueries> { TransitRepository(get()) }
        }
        startKoin {
            androidContext(context)
            modules(collaborators, provideApiModule(config))
        }
        // WorkManager.initialize throws if it has already been initialized in this process, hence
        // the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theWorkerStoresTheNextDeparturesOfEachLineTheWidgetShowsFromItsSubscription() = runBlocking {
        // One stop with one bus quay serving line L:31. The test below expects this line's
        // departures 15 minutes apart.
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15)))))
        // Registers widget id 7 for StopPlaceDepartureWidgetReceiver, so Glance can map that id to
        // a GlanceId.
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(
            7,
            AppWidgetProviderInfo().apply { provider = ComponentName(context, StopPlaceDepartureWidgetReceiver::class.java) },
        )
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(7)
        val grey = ThemeColor.createGrey()
        // The line key joins the quay id and line id given to the backend above with a bar. The
        // worker has to match the departures it receives to this key.
        val line = WidgetLineState(TransportModeDetails(TransportMode.Bus, grey, grey), "Q:bus|L:31", "31", "Fornebu", grey, grey)
        // The widget state is written before the worker runs, since the worker finds which lines
        // to subscribe to from the stored state of the widget named in its input.
        updateAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId) { StopPlaceDepartureWidgetState("Torget", lines = listOf(line)) }

        // Both executors run tasks on the calling thread. Tags are empty, and the attempt count
        // and generation are 0. The progress and foreground updaters return futures that are never
        // completed.
        val parameters = WorkerParameters(
            UUID.randomUUID(), StopPlaceDepartureWidgetSubscriptionWorker.inputData(7), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, { it.run() }, Dispatchers.IO, WorkManagerTaskExecutor { it.run() }, Configuration.Builder().build().workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        // doWork is called directly and awaited by runBlocking, so the stored state is final when
        // it is read below.
        StopPlaceDepartureWidgetSubscriptionWorker(context, parameters).doWork()

        val times = getAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId).lines.single().departureTimes
        // zipWithNext gives the gap between consecutive departures. For example, times 12:00,
        // 12:15 and 12:30 give [15, 15], so exactly three departures 15 minutes apart are
        // expected.
        assertEquals(listOf(15L, 15L), times.zipWithNext { a, b -> Duration.between(a, b).toMinutes() })
    }

    @Test
    fun aStoredWidgetStateWithAFieldTheModelLacksKeepsItsStopAndLines() = runBlocking {
        val grey = ThemeColor.createGrey()
        val saved = StopPlaceDepartureWidgetState("Torget", lines = listOf(WidgetLineState(TransportModeDetails(TransportMode.Bus, grey, grey), "Q:bus|L:31", "31", "Fornebu", grey, grey)))
        // Encoded with the definition's own json, so the object matches the stored format before
        // the extra key is added.
        val stored = StopPlaceDepartureStateDefinition.json.encodeToJsonElement(StopPlaceDepartureWidgetState.serializer(), saved).jsonObject
        // favouriteId is a key StopPlaceDepartureWidgetState does not declare.
        val withField = JsonObject(stored + ("favouriteId" to JsonPrimitive("f1")))

        // readFrom must ignore the extra key and decode a state equal to the one saved, stop name
        // and lines included.
        assertEquals(saved, StopPlaceDepartureStateDefinition.WidgetStateSerializer.readFrom(withField.toString().byteInputStream()))
    }
}
