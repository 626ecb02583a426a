/*
 * Runs FenteTixStartUpUseCase against a live AppBackendStandIn server, a StandInGraphqlClient
 * pointed at its port and an in-memory Room database, and checks which navigation event app
 * start-up yields for a scooter rental. The single test first seeds a running rental and expects
 * the vehicle sheet. It then marks that same rental as ended and expects the parking-photo screen.
 * Each test instance gets its own backend and database, and tearDown closes both.
 */
package no.calvadex.app.feature.fentetix.common.usecases

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Manager
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.EVehicleRepositoryImpl
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticket.api.ApolloTicketDataSource
import travel.remote.ApolloTravelApi

@RunWith(RobolectricTestRunner::class)
class FenteTixStartUpUseCaseTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    /**
     * JUnit builds a fresh instance for every test method, so this database always starts empty.
     * The ended-rental step relies on that, because no parking photo has been recorded for the
     * rental.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun anActiveScooterRentalReopensAtStartAndOnceEndedAsksForTheParkingPhoto() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val rental = AppBackendStandIn.Rental("rental-1", vehicle, OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(5))
        backend.rentals += rental
        // Every UploadService call throws UnsupportedOperationException, so the test fails loudly
        // if start-up tries to upload anything.
        val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
        val manager = FenteTixRentalV3Manager(rentals)
        val signedIn = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginStateProvider::class.java)) { _, _, _ -> true } as LoginStateProvider
        // Elapsed realtime is pinned at 0 while wall-clock time is real. That wall time is
        // compared against rental times that also come from the real clock through
        // OffsetDateTime.now.
        val clock = object : Clock2 {
            override fun getElapsedRealtime() = 0L
            override fun getCurrentTimeMillis() = System.currentTimeMillis()
            override fun getLocalTimeMillis() = System.currentTimeMillis()
        }
        val useCase = FenteTixStartUpUseCase(
            signedIn, FenteTixRentalV3Repository(rentals), ActiveRentalStatusRepository(db.getActiveRentalDao()),
            EVehicleRepositoryImpl(ApolloTravelApi(client)), clock, manager,
            SharedPrefsUserPreferences(ApplicationProvider.getApplicationContext<Context>(), Json),
        )

        // The cast doubles as an assertion, because any other event fails with ClassCastException.
        // The rental began 5 minutes ago and has no end time, so the backend reports it as
        // running.
        val active = runBlocking { useCase.getStartUpOperation(BikeDeliveryEvent.None) } as RentalNavigationEvent.ShowEVehicleRental
        assertEquals("v-17", active.eVehicleFeatureFlow.eVehicleLite.id)
        // The same manager instance was handed to the use case, so this checks that start-up
        // stored the running rental in it.
        assertEquals("rental-1", manager.getRentalFlow().value?.id)

        // This mutates the Rental object already held in backend.rentals, so the next start-up
        // query is expected to see it ended without it being added again.
        rental.endedAt = OffsetDateTime.now(ZoneOffset.UTC)
        val ended = runBlocking { useCase.getStartUpOperation(BikeDeliveryEvent.None) } as RentalNavigationEvent.ShowImageCapture
        assertEquals("rental-1", ended.rentalId)
        assertFalse(ended.isOnSecondPictureAttempt)
    }
}
