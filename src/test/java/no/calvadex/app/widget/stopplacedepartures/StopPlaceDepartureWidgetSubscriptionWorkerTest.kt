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
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.WidgetLineState
import no.calvadex.app.widget.stopplacedepartures.workers.StopPlaceDepartureWidgetSubscriptionWorker
import no.calvadex.lib.api.StandInGraphqlClient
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
    private val backend = AppBackendStandIn(0).start()

    init {
        startKoin { modules(module { single<TransitQueries> { TransitRepository(StandInGraphqlClient(backend.port)) } }) }
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theWorkerStoresTheNextDeparturesOfEachLineTheWidgetShows() = runBlocking {
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15)))))
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(
            7,
            AppWidgetProviderInfo().apply { provider = ComponentName(context, StopPlaceDepartureWidgetReceiver::class.java) },
        )
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(7)
        val grey = ThemeColor.createGrey()
        val line = WidgetLineState(TransportModeDetails(TransportMode.Bus, grey, grey), "Q:bus|L:31", "31", "Fornebu", grey, grey)
        updateAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId) { StopPlaceDepartureWidgetState("Torget", lines = listOf(line)) }

        val parameters = WorkerParameters(
            UUID.randomUUID(), StopPlaceDepartureWidgetSubscriptionWorker.inputData(7), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, { it.run() }, Dispatchers.IO, WorkManagerTaskExecutor { it.run() }, Configuration.Builder().build().workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        StopPlaceDepartureWidgetSubscriptionWorker(context, parameters).doWork()

        val times = getAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId).lines.single().departureTimes
        assertEquals(listOf(15L, 15L), times.zipWithNext { a, b -> Duration.between(a, b).toMinutes() })
    }
}
