package no.calvadex.lib.data.vehiclerental.v3

import app.api.models.ApiResponse
import app.graphql.ActiveRentalQuery
import app.graphql.ParkingPictureUrlQuery
import app.graphql.RentalQuery
import app.graphql.VehicleRentalFeedbackMutation
import app.parking.ParkingPictureStatus
import rental2.ParkingPictureUrl
import app.rental.result.OrderUseCaseResult
import app.rental.result.RentalReturnResult
import app.rental.result.RentalUnlockResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toVehicleRentalStates
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import ticket.api.TicketDataSource

public class VehicleRentalV3Repository(
    private val vehicleRentalService: TicketDataSource,
    private val fileUploadService: UploadService
) : VehicleRentalRepository {

    /**
     * Success may carry null when the rental payload has neither a scooter-style nor a city bike
     * fragment.
     */
    override suspend fun vehicleRental(rentalId: String): Outcome<FenteTixRental?> {
        val result = vehicleRentalService.fetchTicketHistoryPage(rentalId)
        return result mapSuccess {
            it.toRentalFromResult()
        }
    }

    override suspend fun activeRental(): Outcome<FenteTixRental?> {
        val result = vehicleRentalService.fetchTicketTypes()
        return result mapSuccess {
            it.toRental()
        }
    }

    override suspend fun subscribeToVehicleRentalStateUpdates(rentalId: String): Flow<VehicleRentalState> {
        val result = vehicleRentalService.observeTicketUpdates(rentalId)
        // Each raw update is converted twice, first to a rental state and then to the domain
        // VehicleRentalState.
        return result.toVehicleRentalStates().map { VehicleRentalState.from(it) }
    }

    override suspend fun endVehicleRental(
        rentalId: String,
        locationInput: LocationInput?
    ): RentalReturnResult {
        return when (val result = vehicleRentalService.fetchTicketOffers(rentalId, locationInput)) {
            is ApiResponse.RetryContext -> {
                val rentalPayload = result.data.endRental
                when {
                    // Branch order matters: a payload carrying both fragments is read as a
                    // scooter-style rental, and a problem is reported only when neither rental
                    // fragment is present.
                    rentalPayload.vehicleRentalV3Fragment != null -> RentalReturnResult.Success(
                        rental = FenteTixRental.fromVehicleRentalFragment(rentalPayload.vehicleRentalV3Fragment)
                    )
                    rentalPayload.pelbeTecRentalFragment != null -> {
                        RentalReturnResult.Success(
                            rental = FenteTixRental.fromPelbeTecRentalFragment(
                                rentalPayload.pelbeTecRentalFragment
                            )
                        )
                    }
                    rentalPayload.onEndRentalV3Problem != null -> RentalReturnResult.Failure(
                        VehicleRentalError.fromEndProblem(rentalPayload.onEndRentalV3Problem.type)
                    )
                    else -> RentalReturnResult.Failure(
                        VehicleRentalError("API result success, but unknown state", rentalId = rentalId)
                    )
                }
            }
            is ApiResponse.ErrorResult -> RentalReturnResult.Failure(
                VehicleRentalError("generic error", rentalId = rentalId)
            )
        }
    }

    override suspend fun getParkingImageUrl(rentalId: String): Outcome<ParkingPictureUrl> {
        val result = vehicleRentalService.fetchTicketPrices(rentalId)
        return result mapSuccess {
            it.toParkingImage()
        }
    }

    override suspend fun createVehicleRental(vehicleId: String, vendor: Vendor): RentalUnlockResult {
        return when (
            val result = vehicleRentalService.fetchTicketDiscounts(
                request = vehicleId,
                vendor = Vendor2.fromRawValue(vendor.rawValue)
            )
            ) {
            is ApiResponse.ErrorResult -> RentalUnlockResult.Failure(
                rentalUnlockError = VehicleRentalError.fromApiError(result)
            )
            is ApiResponse.RetryContext -> {
                val rentalPayload = result.data.rentalPayload
                when {
                    rentalPayload.vehicleRentalV3Fragment != null -> {
                        RentalUnlockResult.Success(
                            rental = FenteTixRental.fromVehicleRentalFragment(rentalPayload.vehicleRentalV3Fragment)
                        )
                    }
                    rentalPayload.pelbeTecRentalFragment != null -> {
                        RentalUnlockResult.Success(
                            rental = FenteTixRental.fromPelbeTecRentalFragment(rentalPayload.pelbeTecRentalFragment)
                        )
                    }
                    // Not a failure: the vendor needs an order first, so the caller gets the order
                    // id and delivery reference instead of a rental.
                    rentalPayload.onRentalCreateOrderRequired != null -> {
                        RentalUnlockResult.OrderCreationRequired(
                            orderId = rentalPayload.onRentalCreateOrderRequired.orderId,
                            deliveryRefText = rentalPayload.onRentalCreateOrderRequired.deliveryRefText
                        )
                    }
                    rentalPayload.onCreateRentalV3Problem != null -> {
                        RentalUnlockResult.Failure(
                            rentalUnlockError = VehicleRentalError.fromCreateProblem(
                                createRentalV3Problem = rentalPayload.onCreateRentalV3Problem.problemType
                            )
                        )
                    }
                    else -> RentalUnlockResult.Failure(VehicleRentalError())
                }
            }
        }
    }

    override suspend fun sendFeedback(rentalId: String, feedback: String): Outcome<Unit> {
        val result = vehicleRentalService.fetchTicketValidity(rentalId, feedback)
        return result mapSuccess {
            it.toUnit()
        }
    }

    override suspend fun uploadParkingImage(url: String, imageData: ByteArray): Outcome<ParkingPictureStatus> {
        val mediaType = "image/jpg; charset=utf-8".toMediaType()
        // The bytes are sent as-is as the request body, with no re-encoding or size check.
        val requestBody = imageData.toRequestBody(mediaType)

        // This when lists RetryContext and the two ErrorResult subtypes, so a new ErrorResult subtype needs its
        // own branch here. Both failure kinds map to the same Outcome.Error, keeping the message
        // and code.
        return when (val result = fileUploadService.uploadFile(url, requestBody)) {
            is ApiResponse.RetryContext -> Outcome.Success(ParkingPictureStatus.fromApi(result.data))
            is ApiResponse.ErrorResult.FatalError -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
            is ApiResponse.ErrorResult.PartialError -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
        }
    }

    override suspend fun startVehicleRental(rentalId: String): OrderUseCaseResult {
        return when (val result = vehicleRentalService.fetchTicketSummary(rentalId)) {
            is ApiResponse.ErrorResult -> OrderUseCaseResult.OrderUseCaseFailure(
                orderError = VehicleRentalError.fromApiError(result)
            )
            is ApiResponse.RetryContext -> {
                val rentalPayload = result.data.startRentalValue
                when {
                    rentalPayload.vehicleRentalV3Fragment != null -> {
                        OrderUseCaseResult.OrderUseCaseSuccess(
                            rental = FenteTixRental.fromVehicleRentalFragment(rentalPayload.vehicleRentalV3Fragment)
                        )
                    }
                    rentalPayload.pelbeTecRentalFragment != null -> {
                        OrderUseCaseResult.OrderUseCaseSuccess(
                            rental = FenteTixRental.fromPelbeTecRentalFragment(rentalPayload.pelbeTecRentalFragment)
                        )
                    }
                    rentalPayload.onStartRentalV3Problem != null -> {
                        OrderUseCaseResult.OrderUseCaseFailure(
                            orderError = VehicleRentalError.fromStartProblem(
                                startRentalProblem = rentalPayload.onStartRentalV3Problem.typeValue
                            )
                        )
                    }
                    else -> OrderUseCaseResult.OrderUseCaseFailure(orderError = VehicleRentalError())
                }
            }
        }
    }

    /**
     * Returns null both when there is no active rental and when the payload has neither known
     * fragment, so Success(null) means "nothing to show", not an error.
     */
    private fun ActiveRentalQuery.Data.toRental(): FenteTixRental? {
        activeRental?.let {
            when {
                it.vehicleRentalV3Fragment != null -> {
                    return FenteTixRental.fromVehicleRentalFragment(it.vehicleRentalV3Fragment)
                }
                it.pelbeTecRentalFragment != null -> {
                    return FenteTixRental.fromPelbeTecRentalFragment(it.pelbeTecRentalFragment)
                }
            }
        }
        return null
    }

    private fun ParkingPictureUrlQuery.Data.toParkingImage() = ParkingPictureUrl(
        url = this.parkingPictureUrl.url,
        expiryDate = this.parkingPictureUrl.expiry.toLocalDateTime()
    )

    /**
     * The mutation's data is discarded; a success only confirms that the feedback was accepted.
     */
    private fun VehicleRentalFeedbackMutation.Data.toUnit() = Unit

    /**
     * Same fragment precedence as the mutations. An unrecognised payload yields null rather than
     * an error.
     */
    private fun RentalQuery.Data.toRentalFromResult(): FenteTixRental? {
        val rentalPayload = this.rentalValue

        when {
            rentalPayload.vehicleRentalV3Fragment != null -> {
                return FenteTixRental.fromVehicleRentalFragment(rentalPayload.vehicleRentalV3Fragment)
            }
            rentalPayload.pelbeTecRentalFragment != null -> {
                return FenteTixRental.fromPelbeTecRentalFragment(rentalPayload.pelbeTecRentalFragment)
            }
        }
        return null
    }
}
