/*
 * Drives ActivePelbeTecTripViewModel against a local backend, from a real bike rental to its
 * closing summary. The test first creates and starts a rental through VehicleRentalV3Repository.
 * It hands that rental to the V3 FenteTixRentalUseCase and pushes the trip's flow onto
 * BottomSheetState, then resolves the view model from the same Koin application so all of them
 * share these objects. A collector records view effects while the main looper is pumped, until a
 * summary effect, a cleared rental and a loaded price have all arrived or ten seconds pass.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fentetix.module.ApiVersion
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.mapModule
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import no.calvadex.lib.data.pelbetec.pelbeTecDataModule
import no.calvadex.lib.data.receipt.receiptModule
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.MicroMobilityServicesService
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
class ActivePelbeTecTripViewModelTest {
    /**
     * Each test instance starts its own backend and tearDown stops it, so the port that client
     * uses is only valid while this test runs.
     */
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * Every UploadService call throws, so any attempt by the rental path to upload fails the test
     * instead of passing unnoticed.
     */
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * koinApplication builds a container that is not registered globally, so tearDown can close it
     * without stopKoin and tests do not share state.
     */
    private val koin = koinApplication {
        // The inline module binds the client, repository and database-backed store that the test
        // itself holds, so assertions can inspect exactly what the view model used.
        modules(analyticsModule, AppModule().module, no.calvadex.app.feature.home.homeModule, app.fentetix.module.module, pelbeTecDataModule, receiptModule, mapModule, no.calvadex.app.feature.fentetix.pelbetec.module, module {
            single<GraphqlClient> { client }
            single<VehicleRentalRepository> { rentals }
            single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
            // Elapsed realtime is frozen at 0, while wall-clock and local time follow the real
            // clock.
            single<Clock2> {
                object : Clock2 {
                    override fun getElapsedRealtime() = 0L
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                }
            }
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            // The logger proxy answers every call with Unit, so all log output is dropped.
            single<AppLogger> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppLogger::class.java)) { _, _, _ -> Unit } as AppLogger }
            single<FenteTixServicesDataSource> { FenteTixServicesRepository(MicroMobilityServicesService(client)) }
        })
    }

    @After
    fun tearDown() {
        // The Koin container is closed first, then the database its singletons read, and the
        // backend last.
        koin.close()
        db.close()
        backend.stop()
    }

    @Test
    fun anEndedBikeTripShowsItsStationsPriceRulesThenItsSummaryAndClosesTheSheet() {
        // maxRentalTime = 45 on this station is the value the price assertion later expects back.
        backend.stations += AppBackendStandIn.Station("s-1", "Harbour", "OSLO_BYSYKKEL", 59.91, 10.73, capacity = 10, bikesAvailable = 3, maxRentalTime = 45)
        val ended = runBlocking {
            // The quote must be OrderCreationRequired and the start result Success; any other
            // result throws ClassCastException here, before the view model is built.
            val id = (rentals.getRentalQuote("s-1", Vendor.OsloBysykkel) as app.rental.result.RentalUnlockResult.OrderCreationRequired).id
            rentals.getRentalHistory(id)
            (rentals.startRental(id, null) as app.rental.result.RentalReturnResult.Success).rental
        }
        // named(ApiVersion.V3) selects the V3 binding of FenteTixRentalUseCase, and the view model
        // must read the rental from that same instance.
        val manager = koin.koin.get<FenteTixRentalUseCase>(named(ApiVersion.V3))
        manager.setRental(ended)
        val sheets = koin.koin.get<BottomSheetState>()
        // The pushed flow carries the same values as the ActiveTripParams below, so the view
        // model's closing of the sheet acts on this entry.
        sheets.push(ActivePelbeTecTripFeatureFlow(true, ActiveTripDestination.ACTIVE_TRIP_TILE, Vendor.OsloBysykkel, RentalProductType.Bicycle))

        val viewModel = koin.koin.get<ActivePelbeTecTripViewModel> {
            parametersOf(ActiveTripParams(true, ActiveTripDestination.ACTIVE_TRIP_TILE, Vendor.OsloBysykkel, RentalProductType.Bicycle))
        }
        val effects = mutableListOf<ActivePelbeTecTripAction>()
        // Dispatchers.Unconfined runs the collector eagerly up to its first suspension, so it is
        // subscribed before the view model can emit anything and no early effect is lost.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.viewEffects.collect { effects += it } }
        val until = System.currentTimeMillis() + 10_000
        // The loop ends once an effect exists, the use case has no rental and the price is no
        // longer Loading. On timeout it simply falls through, and the casts and assertions below
        // report the failure.
        while ((effects.isEmpty() || manager.getRental() != null || viewModel.uiState.value.priceRule is ActivePelbeTecTripViewState.PriceState.Loading) && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            // Queued main-looper work only runs when the looper is idled here, so without this
            // call the view model's main-thread updates would never happen.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The price rules are the station's at the backend.
        val price = viewModel.uiState.value.priceRule as ActivePelbeTecTripViewState.PriceState.Loaded
        // 45 matches the maxRentalTime given to the backend station above.
        assertEquals(45, price.maxRentalTime)
        assertEquals(15f, price.overtimeCost)
        // The summary is the rental as the backend ended it; the trip is then forgotten and its sheet closed.
        assertEquals(ended.id, (effects.first() as ActivePelbeTecTripAction.ShowRentalSummary).rental.id)
        assertNull(manager.getRental())
        assertEquals(1, sheets.entries.value.size)
    }
}
