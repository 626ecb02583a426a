/*
 * Builds canned API responses for the rental flow: creating an order, starting, querying and
 * ending a rental, and fetching a receipt. Each one wraps mock GraphQL data in
 * ApiResponse.RetryContext. The rental builders share defaults through applyRentalDefaults, which
 * reads the shared rentalStartedAt timestamp. Only startedScenario sets that timestamp, so it must
 * run before activeScenario or endedScenario, or the lateinit read throws.
 */
package app.rental

import app.api.models.ApiResponse
import app.graphql.CreateOrderV3Mutation
import app.graphql.CreateVehicleRentalMutation
import app.graphql.EndVehicleRentalMutation
import app.graphql.ReceiptQuery
import app.graphql.VehicleRentalQuery
import java.time.OffsetDateTime
import mock.MockResolver
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleRentalInput
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.api.operations.type.buildIPriceWithVatInfoAndNet
import no.calvadex.lib.api.operations.type.buildReceipt
import no.calvadex.lib.api.operations.type.buildVehicleRental

object RentalTestData {

    /**
     * Set when a started rental is built, then reused so that later scenarios report the same
     * start time.
     */
    private lateinit var rentalStartedAt: OffsetDateTime

    fun emptyScenario(): ApiResponse<CreateOrderV3Mutation.Data> {
        return ApiResponse.RetryContext(
            data = CreateOrderV3Mutation.Data(MockResolver()) {
                emptyData()
            },
        )
    }

    fun startedScenario(): ApiResponse<CreateVehicleRentalMutation.Data> {
        return ApiResponse.RetryContext(
            data = CreateVehicleRentalMutation.Data(MockResolver()) {
                startedRentalData()
            },
        )
    }

    fun endedScenario(): ApiResponse<EndVehicleRentalMutation.Data> {
        return ApiResponse.RetryContext(
            data = EndVehicleRentalMutation.Data(MockResolver()) {
                endedRentalData()
            },
        )
    }

    fun receiptScenario(): ApiResponse<ReceiptQuery.Data> {
        return ApiResponse.RetryContext(
            data = ReceiptQuery.Data(MockResolver()) {
                receiptData()
            },
        )
    }

    fun activeScenario(): ApiResponse<VehicleRentalQuery.Data> {
        return ApiResponse.RetryContext(
            data = VehicleRentalQuery.Data(MockResolver()) {
                activeRentalData()
            },
        )
    }

    /**
     * Leaves the order mutation data with no fields set.
     */
    private fun MutationOperation.emptyData() = Unit

    private fun MutationOperation.startedRentalData() {
        // This must be set before applyRentalDefaults reads it, and each later call to
        // startedScenario resets the start time to now.
        rentalStartedAt = OffsetDateTime.now()
        createVehicleRental = buildVehicleRental {
            applyRentalDefaults()
            state = VehicleRentalState2.ACTIVE
        }
    }

    private fun MutationOperation.endedRentalData() {
        endVehicleRental = buildVehicleRental {
            applyRentalDefaults()
            // The end time is taken at call time, so it trails the start by however long the test
            // waited between scenarios.
            endedAt = OffsetDateTime.now()
            state = VehicleRentalState2.ENDED
        }
    }

    private fun QueryOperation.receiptData() {
        receipt = buildReceipt {
            paymentDetails = buildIPriceWithVatInfoAndNet {
                // Only the gross amount is set here, and no other receipt fields are assigned.
                gross = 34.0
            }
        }
    }

    private fun QueryOperation.activeRentalData() {
        vehicleRentalV2 = buildVehicleRental {
            applyRentalDefaults()
            state = VehicleRentalState2.ACTIVE
        }
    }

    private fun VehicleRentalInput.applyRentalDefaults() {
        startedAt = rentalStartedAt
        // The automatic end falls ten minutes after the start, so a start at 12:00 gives 12:10.
        automaticEndAt = rentalStartedAt.plusMinutes(10)
        vehicleCode = "123456"
        vendor = Vendor2.VOI
        rentalProductType = RentalProductType2.ESCOOTER
    }

}
