/*
 * Implements VehicleRentalRepository on top of a TicketDataSource and an UploadService, and turns
 * each raw API response into the rental domain types. The read calls pass the service result
 * through mapSuccess with a private extension that converts the query data. The action calls
 * switch on ApiResponse and then on which field of the returned payload is non-null. In every such
 * payload a vehicleRentalV3Fragment is tested before a pelbeTecRentalV3Fragment, so the first
 * non-null field decides the result. The class keeps no state beyond its two injected services.
 */
package no.calvadex.lib.data.vehiclerental.v3

import app.api.models.ApiResponse
import app.graphql.ActiveRentalQuery
import app.graphql.ParkingPictureUrlQuery
import app.graphql.RentalQuery
import app.graphql.VehicleRentalFeedbackMutation
import parking.ParkingPictureStatus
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

/**
 * Every method except uploadRentalPhoto calls vehicleRentalService. uploadRentalPhoto is the only
 * caller of fileUploadService.
 */
public class VehicleRentalV3Repository(
    private val vehicleRentalService: TicketDataSource,
    private val fileUploadService: UploadService
) : VehicleRentalRepository {

    /**
     * Fetches through fetchTicketHistoryPage and converts the success data with
     * toRentalFromResult. A successful response whose payload has neither fragment therefore gives
     * a null rental rather than an error.
     */
    override suspend fun getRental(rentalId: String): Outcome<FenteTixRental?> {
        val result = vehicleRentalService.fetchTicketHistoryPage(rentalId)
        return result mapSuccess {
            it.toRentalFromResult()
        }
    }

    /**
     * Works the same way as getRental but converts active-rental data with toRental. A null result
     * covers both "no active rental" and a payload with no recognised fragment.
     */
    override suspend fun getActiveRental(): Outcome<FenteTixRental?> {
        val result = vehicleRentalService.fetchTicketTypes()
        return result mapSuccess {
            it.toRental()
        }
    }

    /**
     * Conversion happens in two steps. toVehicleRentalStates yields operation statuses, and each
     * status is then mapped through VehicleRentalState.fromOperationStatus. Flow.map only wraps
     * the flow, so this work runs as the caller collects it.
     */
    override suspend fun observeRentalState(rentalId: String): Flow<VehicleRentalState> {
        val result = vehicleRentalService.observeTicketUpdates(rentalId)
        return result.toVehicleRentalStates().map { VehicleRentalState.fromOperationStatus(it) }
    }

    override suspend fun startRental(
        rentalId: String,
        locationInput: LocationInput?
    ): RentalReturnResult {
        // RetryContext is the branch that carries response data. Any ErrorResult becomes one
        // generic error that keeps only the rentalId; nothing from the failed response is passed
        // on.
        return when (val result = vehicleRentalService.fetchTicketOffers(rentalId, locationInput)) {
            is ApiResponse.RetryContext -> {
                val rentalPayload = result.data.endRental
                // The checks run in order: if both fragments were present, the
                // vehicleRentalV3Fragment would be used. The problem branch is reached only when
                // neither fragment is set.
                when {
                    rentalPayload.vehicleRentalV3Fragment != null -> RentalReturnResult.Success(
                        rental = FenteTixRental.fromVehicleRentalV3Fragment(rentalPayload.vehicleRentalV3Fragment)
                    )
                    rentalPayload.pelbeTecRentalV3Fragment != null -> {
                        RentalReturnResult.Success(
                            rental = FenteTixRental.fromPelbeTecV2Fragment(
                                rentalPayload.pelbeTecRentalV3Fragment
                            )
                        )
                    }
                    // The problem type is translated with fromParkingProblem. A success with no
                    // recognised field still returns an Error that carries the rentalId, which
                    // lets callers tell it apart from the generic failure.
                    rentalPayload.onEndRentalV3Problem != null -> RentalReturnResult.Error(
                        VehicleRentalError.fromParkingProblem(rentalPayload.onEndRentalV3Problem.type)
                    )
                    else -> RentalReturnResult.Error(
                        VehicleRentalError("API result success, but unknown state", rentalId = rentalId)
                    )
                }
            }
            is ApiResponse.ErrorResult -> RentalReturnResult.Error(
                VehicleRentalError("generic error", rentalId = rentalId)
            )
        }
    }

    /**
     * Converts the success data with toParkingImage, so the caller receives a URL plus a
     * LocalDateTime expiry.
     */
    override suspend fun getRentalOffer(rentalId: String): Outcome<ParkingPictureUrl> {
        val result = vehicleRentalService.fetchTicketPrices(rentalId)
        return result mapSuccess {
            it.toParkingImage()
        }
    }

    /**
     * The Vendor is passed by its rawValue through Vendor2.safeValueOf. Unlike in startRental, an
     * ErrorResult here goes through fromErrorResult, so details from the failed response reach the
     * caller.
     */
    override suspend fun getRentalQuote(vehicleId: String, vendor: Vendor): RentalUnlockResult {
        return when (
            val result = vehicleRentalService.fetchTicketDiscounts(
                vehicleId,
                Vendor2.safeValueOf(vendor.rawValue)
            )
            ) {
            is ApiResponse.ErrorResult -> RentalUnlockResult.Error(
                error = VehicleRentalError.fromErrorResult(result)
            )
            is ApiResponse.RetryContext -> {
                val rentalPayload = result.data.createRental
                when {
                    rentalPayload.vehicleRentalV3Fragment != null -> {
                        RentalUnlockResult.Success(
                            rental = FenteTixRental.fromVehicleRentalV3Fragment(rentalPayload.vehicleRentalV3Fragment)
                        )
                    }
                    rentalPayload.pelbeTecRentalV3Fragment != null -> {
                        RentalUnlockResult.Success(
                            rental = FenteTixRental.fromPelbeTecV2Fragment(rentalPayload.pelbeTecRentalV3Fragment)
                        )
                    }
                    // When neither fragment is present but an order is required, the caller gets
                    // the order id and deliveryRef instead of a rental.
                    rentalPayload.onRentalCreateOrderRequired != null -> {
                        RentalUnlockResult.OrderCreationRequired(
                            id = rentalPayload.onRentalCreateOrderRequired.id,
                            deliveryRef = rentalPayload.onRentalCreateOrderRequired.deliveryRef
                        )
                    }
                    // Unlock problems use fromVehicleProblem. startRental uses fromParkingProblem
                    // and getRentalHistory uses fromTripProblem, so each call site maps problems
                    // through its own factory.
                    rentalPayload.onCreateRentalV3Problem != null -> {
                        RentalUnlockResult.Error(
                            error = VehicleRentalError.fromVehicleProblem(
                                problem = rentalPayload.onCreateRentalV3Problem.type
                            )
                        )
                    }
                    else -> RentalUnlockResult.Error(VehicleRentalError())
                }
            }
        }
    }

    /**
     * Sends the feedback text along with the rentalId. toUnit throws away the mutation data, so
     * callers only learn whether the call succeeded.
     */
    override suspend fun cancelRental(rentalId: String, feedback: String): Outcome<Unit> {
        val result = vehicleRentalService.fetchTicketValidity(rentalId, feedback)
        return result mapSuccess {
            it.toUnit()
        }
    }

    override suspend fun uploadRentalPhoto(url: String, imageData: ByteArray): Outcome<ParkingPictureStatus> {
        // The media type is always image/jpg with a utf-8 charset, whatever the bytes actually
        // contain. The request body wraps imageData directly.
        val mediaType = "image/jpg; charset=utf-8".toMediaType()
        val requestBody = imageData.toRequestBody(mediaType)

        // This when lists RetryContext and the two ErrorResult subtypes, so a new ErrorResult subtype needs its
        // own branch here. Both failure kinds map to the same Outcome.Error, keeping the message
        // and code.
        return when (val result = fileUploadService.uploadFile(url, requestBody)) {
            is ApiResponse.RetryContext -> Outcome.Success(result.data)
            is ApiResponse.ErrorResult.FatalError -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
            is ApiResponse.ErrorResult.PartialError -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
        }
    }

    /**
     * Reads the startRental payload and follows the same order as getRentalQuote: V3 fragment,
     * then PelbeTec fragment, then problem, then an empty VehicleRentalError.
     */
    override suspend fun getRentalHistory(rentalId: String): OrderUseCaseResult {
        return when (val result = vehicleRentalService.fetchTicketSummary(rentalId)) {
            is ApiResponse.ErrorResult -> OrderUseCaseResult.OrderUseCaseFailure(
                error = VehicleRentalError.fromErrorResult(result)
            )
            is ApiResponse.RetryContext -> {
                val rentalPayload = result.data.startRental
                when {
                    rentalPayload.vehicleRentalV3Fragment != null -> {
                        OrderUseCaseResult.OrderUseCaseSuccess(
                            rental = FenteTixRental.fromVehicleRentalV3Fragment(rentalPayload.vehicleRentalV3Fragment)
                        )
                    }
                    rentalPayload.pelbeTecRentalV3Fragment != null -> {
                        OrderUseCaseResult.OrderUseCaseSuccess(
                            rental = FenteTixRental.fromPelbeTecV2Fragment(rentalPayload.pelbeTecRentalV3Fragment)
                        )
                    }
                    rentalPayload.onStartRentalV3Problem != null -> {
                        OrderUseCaseResult.OrderUseCaseFailure(
                            error = VehicleRentalError.fromTripProblem(
                                problem = rentalPayload.onStartRentalV3Problem.type
                            )
                        )
                    }
                    else -> OrderUseCaseResult.OrderUseCaseFailure(error = VehicleRentalError())
                }
            }
        }
    }

    /**
     * Returns null if activeRental is null. It also returns null if activeRental is set but
     * carries neither fragment, because the when has no else and control falls through to the
     * final return.
     */
    private fun ActiveRentalQuery.Data.toRental(): FenteTixRental? {
        activeRental?.let {
            when {
                it.vehicleRentalV3Fragment != null -> {
                    return FenteTixRental.fromVehicleRentalV3Fragment(it.vehicleRentalV3Fragment)
                }
                it.pelbeTecRentalV3Fragment != null -> {
                    return FenteTixRental.fromPelbeTecV2Fragment(it.pelbeTecRentalV3Fragment)
                }
            }
        }
        return null
    }

    /**
     * url is copied as is, and expires is converted with toLocalDateTime.
     */
    private fun ParkingPictureUrlQuery.Data.toParkingImage() = ParkingPictureUrl(
        url = this.parkingPictureUrl.url,
        expires = this.parkingPictureUrl.expires.toLocalDateTime()
    )

    /**
     * The mutation result carries nothing the repository uses, so mapping to Unit only marks
     * success.
     */
    private fun VehicleRentalFeedbackMutation.Data.toUnit() = Unit

    /**
     * Unlike toRental, rental is read without a null-safe let. A payload with neither fragment
     * still falls through to null.
     */
    private fun RentalQuery.Data.toRentalFromResult(): FenteTixRental? {
        val rentalPayload = this.rental

        when {
            rentalPayload.vehicleRentalV3Fragment != null -> {
                return FenteTixRental.fromVehicleRentalV3Fragment(rentalPayload.vehicleRentalV3Fragment)
            }
            rentalPayload.pelbeTecRentalV3Fragment != null -> {
                return FenteTixRental.fromPelbeTecV2Fragment(rentalPayload.pelbeTecRentalV3Fragment)
            }
        }
        return null
    }
}
