package no.calvadex.lib.data.fentetix.filter

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobility.ServiceStatus
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.MicroMobilityServicesService

@RunWith(RobolectricTestRunner::class)
class MobilityFilterRepositoryTest {
    @Test
    fun theServicesOnOfferBecomeTheFiltersAndAnUnavailableOneIsReported() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        // The other vehicle is given no type and ends up as an e-scooter filter, as the expected
        // set shows.
        val bike = AppBackendStandIn.Vehicle("v-2", "BB07", "BOLT", type = "EBICYCLE")
        backend.fleet += listOf(AppBackendStandIn.Vehicle("v-1", "AB12", "VOI"), bike)
        backend.rentals += AppBackendStandIn.Rental("r-1", bike, java.time.OffsetDateTime.now())
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MobilityFilterRepositoryImpl(
            db.getFilterDao(),
            FenteTixServicesRepository(MicroMobilityServicesService(StandInGraphqlClient(backend.port))),
        )

        // The safe call turns a null status result into a failed equality rather than an
        // exception.
        assertEquals(ServiceStatus.TemporarilyUnavailable, repository.getStatusAndMessage()?.status)
        // first() takes the current filter list; it holds one vendor and product pair per fleet
        // vehicle.
        val filters = repository.getFilters().first()
        // Compared as a set, so order and repeated pairs do not affect the check.
        assertEquals(
            setOf(Vendor.Voi to RentalProductType.EScooter, Vendor.Bolt to RentalProductType.EBicycle),
            filters.map { it.vendor to it.rentalProductType }.toSet(),
        )
        db.close()
        backend.stop()
    }
}
