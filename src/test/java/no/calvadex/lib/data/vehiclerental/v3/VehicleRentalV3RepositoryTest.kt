/*
 * Drives one e-scooter rental through VehicleRentalV3Repository against a locally started backend
 * that holds one vehicle. getRentalQuote creates the rental, and a second quote for the same
 * vehicle is refused. getRentalHistory then moves the rental to Active, and startRental ends it
 * with a price, as the state checks after each call show. getActiveRental is checked between the
 * steps.
 */
package no.calvadex.lib.data.vehiclerental.v3

import app.api.models.ApiResponse
import app.rental.result.OrderUseCaseResult
import app.rental.result.RentalReturnResult
import app.rental.result.RentalUnlockResult
import appbackend.AppBackendStandIn
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import parking.ParkingPictureStatus
import ticket.api.ApolloTicketDataSource

class VehicleRentalV3RepositoryTest {
    @Test
    fun anEScooterRentalIsCreatedStartedAndEndedWithItsPrice() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        backend.fleet += AppBackendStandIn.Vehicle("v-1", "AB12", "VOI")
        val client = StandInGraphqlClient(backend.port)
        // Any upload would throw and fail the test, so this flow has to run without one.
        val uploads = object : UploadService {
            override suspend fun uploadFile(str: String, requestBody: RequestBody): ApiResponse<ParkingPictureStatus> =
                throw UnsupportedOperationException()
        }
        val repository = VehicleRentalV3Repository(ApolloTicketDataSource(client), uploads)

        val created = (repository.getRentalQuote("v-1", Vendor.Voi) as RentalUnlockResult.Success).rental
        assertEquals(VehicleRentalState.Created, created.state)
        // A rental that is only Created is not yet reported as the active rental.
        assertNull((repository.getActiveRental() as Outcome.Success).data)
        // A vehicle with an open rental is refused.
        assertEquals(
            VehicleRentalErrorCode.VehicleNotAvailable,
            (repository.getRentalQuote("v-1", Vendor.Voi) as RentalUnlockResult.Error).error.code,
        )

        // The cast checks that the call succeeded; its result is otherwise unused.
        repository.getRentalHistory(created.id) as OrderUseCaseResult.OrderUseCaseSuccess
        assertEquals(VehicleRentalState.Active, (repository.getActiveRental() as Outcome.Success).data!!.state)

        val ended = (repository.startRental(created.id, null) as RentalReturnResult.Success).rental
        assertEquals(VehicleRentalState.Ended, ended.state)
        // Unlock price 10 and one started minute at 3.
        assertEquals(13.0, ended.cost!!.grossAmount, 0.001)
        // Once the rental has ended, no active rental remains.
        assertNull((repository.getActiveRental() as Outcome.Success).data)
        backend.stop()
    }
}
