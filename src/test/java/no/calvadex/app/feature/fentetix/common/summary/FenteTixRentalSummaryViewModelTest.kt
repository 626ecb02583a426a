package no.calvadex.app.feature.fentetix.common.summary

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticket.api.ApolloTicketDataSource
import travel.remote.ApolloTravelApi

@RunWith(RobolectricTestRunner::class)
class FenteTixRentalSummaryViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * Shared between the test and the Koin module, so the seed below and the view model's removal
     * act on the same in-memory table.
     */
    private val store = ActiveRentalStatusRepository(db.getActiveRentalDao())
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val clock = object : Clock2 {
        override fun getElapsedRealtime() = 0L
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }
    /**
     * A local Koin instance: nothing global is started, and it is closed in tearDown.
     */
    private val koin = koinApplication {
        modules(analyticsModule, app.fentetix.module.module, module {
            single<VehicleRentalRepository> { rentals }
            single<ActiveRentalRepository> { store }
            single<Clock2> { clock }
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            single<EVehicleRepository> { EVehicleRepositoryImpl(ApolloTravelApi(client)) }
            single<PelbetecDataSource> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PelbetecDataSource::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as PelbetecDataSource }
        })
    }

    @After
    fun tearDown() {
        koin.close()
        db.close()
        backend.stop()
    }

    @Test
    fun anEndedScooterRentalIsSummedUpAtTheBackendsPriceAndLeavesTheActiveRentalStore() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10))
        // Seeds the active rental store with rental-1 so the test can see the view model take it
        // out.
        runBlocking { store.addRental("rental-1", Vendor.Voi, RentalProductType.EScooter, false, false, false) }
        val rental = runBlocking { FenteTixRentalV3Repository(rentals).fetchRental("rental-1") }!!.getOrThrow()

        // parametersOf hands the fetched rental to the view model's definition; resolving it is
        // what starts the summary work.
        val viewModel = koin.koin.get<FenteTixRentalSummaryViewModel> { parametersOf(rental) }

        // Ten minutes at 3 a minute (the started minute counted) after the unlock price of 10.
        assertEquals("Price format 43", viewModel.state.value.totalPrice)
        assertEquals("Rental duration minutes 10", viewModel.state.value.duration)
        // Removal runs asynchronously: up to 100 rounds of draining the main looper and sleeping
        // 20 ms, about two seconds, re-reading only while the row still exists. Once it reads
        // null, the remaining rounds do nothing.
        var stored = runBlocking { store.getRentalState("rental-1") }
        repeat(100) {
            if (stored != null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                stored = runBlocking { store.getRentalState("rental-1") }
            }
        }
        // A rental still stored after the rounds fails here.
        assertNull(stored)
    }
}
