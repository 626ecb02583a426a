package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets

import android.content.Context
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fentetix.module.ApiVersion
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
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
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripDestination
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripParams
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
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.MicroMobilityServicesService
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
class ActivePelbeTecTripSheetTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // Global: the summary modal the sheet opens injects from the application's Koin.
    private val koin = startKoin {
        modules(analyticsModule, AppModule().module, no.calvadex.app.feature.home.homeModule, app.fentetix.module.module, pelbeTecDataModule, receiptModule, mapModule, no.calvadex.app.feature.fentetix.pelbetec.module, module {
            single<GraphqlClient> { client }
            single<VehicleRentalRepository> { rentals }
            single<ActiveRentalRepository> { ActiveRentalStatusRepository(db.getActiveRentalDao()) }
            single<Clock2> {
                object : Clock2 {
                    override fun getElapsedRealtime() = 0L
                    override fun getCurrentTimeMillis() = System.currentTimeMillis()
                    override fun getLocalTimeMillis() = System.currentTimeMillis()
                }
            }
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            single<AppLogger> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppLogger::class.java)) { _, _, _ -> Unit } as AppLogger }
            single<FenteTixServicesDataSource> { FenteTixServicesRepository(MicroMobilityServicesService(client)) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        backend.stop()
    }

    @Test
    fun aBikeTripEndedWithinItsFreeTimeOpensTheFreeRentalSummary() {
        backend.stations += AppBackendStandIn.Station("s-1", "Harbour", "OSLO_BYSYKKEL", 59.91, 10.73, capacity = 10, bikesAvailable = 3, maxRentalTime = 45)
        val ended = runBlocking {
            val id = (rentals.getRentalQuote("s-1", Vendor.OsloBysykkel) as app.rental.result.RentalUnlockResult.OrderCreationRequired).id
            rentals.getRentalHistory(id)
            (rentals.startRental(id, null) as app.rental.result.RentalReturnResult.Success).rental
        }
        koin.koin.get<FenteTixRentalUseCase>(named(ApiVersion.V3)).setRental(ended)
        koin.koin.get<BottomSheetState>().push(ActivePelbeTecTripFeatureFlow(true, ActiveTripDestination.ACTIVE_TRIP_TILE, Vendor.OsloBysykkel, RentalProductType.Bicycle))
        val viewModel = koin.koin.get<ActivePelbeTecTripViewModel> {
            parametersOf(ActiveTripParams(true, ActiveTripDestination.ACTIVE_TRIP_TILE, Vendor.OsloBysykkel, RentalProductType.Bicycle))
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { ActivePelbeTecTripSheet(viewModel) } }
        fun summaryShown() = controller.get().supportFragmentManager.fragments.any { it.javaClass.simpleName == "FenteTixFreeRentalSummaryFragmentModal" }
        repeat(200) {
            if (!summaryShown()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }

        assertTrue(summaryShown())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
