/*
 * Builds a parcelable rental error from the several failure shapes the API layer returns, reducing
 * each to one VehicleRentalErrorCode plus an optional message. Three companion mappers turn typed
 * problem enums from the create, start and end rental operations into codes. fromFailure and
 * fromErrorResult instead read a raw code string and resolve it through
 * VehicleRentalErrorCode.fromCode. None of the companion factories sets rentalId, so it stays null
 * unless a caller supplies it through the constructor or copy.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2
import no.calvadex.lib.api.operations.type.EndRentalProblemType
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2
import no.calvadex.lib.data.common.Outcome
import app.api.models.ApiResponse

/**
 * Parcelable through the parcelize plugin, so the three constructor properties are what gets
 * written. Because code defaults to Other, an error built with no arguments reads as an
 * unclassified failure.
 */
@Parcelize
data class VehicleRentalError(
    val message: String? = null,
    val code: VehicleRentalErrorCode = VehicleRentalErrorCode.Other,
    val rentalId: String? = null,
) : Parcelable {
    companion object {
        /**
         * Maps a create-rental problem to a code and leaves message null. The when has no else
         * branch, so it must name every problem constant to compile. The two DOCKGROUP problems
         * become StationClosed and StationUnavailable, and UNKNOWN__ falls to Other.
         */
        fun fromVehicleProblem(problem: CreateRentalV3ProblemType2) = VehicleRentalError(
            code = when (problem) {
                CreateRentalV3ProblemType2.ALREADY_HAS_RUNNING_RENTAL_ERROR -> {
                    VehicleRentalErrorCode.AlreadyHasRunningRentalError
                }

                CreateRentalV3ProblemType2.ALREADY_STARTING_RENTAL_ERROR -> {
                    VehicleRentalErrorCode.AlreadyStartingRentalError
                }

                CreateRentalV3ProblemType2.DOCKGROUP_CLOSED_ERROR -> {
                    VehicleRentalErrorCode.StationClosed
                }

                CreateRentalV3ProblemType2.DOCKGROUP_UNAVAILABLE_ERROR -> {
                    VehicleRentalErrorCode.StationUnavailable
                }

                CreateRentalV3ProblemType2.OUTSIDE_OPERATING_HOURS_ERROR -> {
                    VehicleRentalErrorCode.OutsideOperatingHours
                }

                CreateRentalV3ProblemType2.VEHICLE_NOT_AVAILABLE_ERROR -> {
                    VehicleRentalErrorCode.VehicleNotAvailable
                }

                CreateRentalV3ProblemType2.VEHICLE_NOT_RENTABLE_ERROR -> {
                    VehicleRentalErrorCode.VehicleNotRentable
                }

                CreateRentalV3ProblemType2.VEHICLE_NOT_REACHABLE_ERROR -> {
                    VehicleRentalErrorCode.VehicleNotReachable
                }

                CreateRentalV3ProblemType2.CLIENT_VERSION_NOT_SUPPORTED_ERROR -> {
                    VehicleRentalErrorCode.ClientVersionNotSupportedError
                }

                CreateRentalV3ProblemType2.UNKNOWN__ -> {
                    VehicleRentalErrorCode.Other
                }
            },
        )

        /**
         * Maps an end-rental problem and leaves message null. The four ending and zone cases map
         * one to one by name, so INSIDE_NO_PARKING_ZONE_ERROR gives InsideNoParkingZone, and
         * UNKNOWN__ gives Other.
         */
        fun fromParkingProblem(problem: EndRentalProblemType) = VehicleRentalError(
            code = when (problem) {
                EndRentalProblemType.ALREADY_ENDING_RENTAL_ERROR -> {
                    VehicleRentalErrorCode.AlreadyEndingRentalError
                }

                EndRentalProblemType.INSIDE_NO_PARKING_ZONE_ERROR -> {
                    VehicleRentalErrorCode.InsideNoParkingZone
                }

                EndRentalProblemType.OUTSIDE_PARKING_ZONE_ERROR -> {
                    VehicleRentalErrorCode.OutsideParkingZone
                }

                EndRentalProblemType.OUTSIDE_BUSINESS_ZONE_ERROR -> {
                    VehicleRentalErrorCode.OutsideBusinessZone
                }

                EndRentalProblemType.UNKNOWN__ -> {
                    VehicleRentalErrorCode.Other
                }
            },
        )

        /**
         * Maps a start-rental problem. Unlike the create mapper it can yield
         * MaxPenaltyPointReached and PaymentError, but it never yields the already-running,
         * already-starting or client-version codes.
         */
        fun fromTripProblem(problem: StartRentalV3ProblemType2) = VehicleRentalError(
            code = when (problem) {
                StartRentalV3ProblemType2.DOCKGROUP_CLOSED_ERROR -> {
                    VehicleRentalErrorCode.StationClosed
                }

                StartRentalV3ProblemType2.DOCKGROUP_UNAVAILABLE_ERROR -> {
                    VehicleRentalErrorCode.StationUnavailable
                }

                StartRentalV3ProblemType2.MAX_PENALTY_POINTS_REACHED_ERROR -> {
                    VehicleRentalErrorCode.MaxPenaltyPointReached
                }

                StartRentalV3ProblemType2.OUTSIDE_OPERATING_HOURS_ERROR -> {
                    VehicleRentalErrorCode.OutsideOperatingHours
                }

                StartRentalV3ProblemType2.VEHICLE_NOT_AVAILABLE_ERROR -> {
                    VehicleRentalErrorCode.VehicleNotAvailable
                }

                StartRentalV3ProblemType2.VEHICLE_NOT_RENTABLE_ERROR -> {
                    VehicleRentalErrorCode.VehicleNotRentable
                }

                StartRentalV3ProblemType2.VEHICLE_NOT_REACHABLE_ERROR -> {
                    VehicleRentalErrorCode.VehicleNotReachable
                }

                StartRentalV3ProblemType2.PAYMENT_ERROR -> {
                    VehicleRentalErrorCode.PaymentError
                }

                StartRentalV3ProblemType2.UNKNOWN__ -> {
                    VehicleRentalErrorCode.Other
                }
            },
        )

        /**
         * Keeps the outcome's message and resolves its code string. When errorCode is null, the
         * safe call passes null to fromCode, which returns Other. A code of PAYMENT_ERROR gives
         * PaymentError, and an unlisted string also gives Other.
         */
        fun <T> fromFailure(error: Outcome.Error<T>) = VehicleRentalError(
            message = error.errorMessage,
            code = VehicleRentalErrorCode.fromCode(error.errorCode?.code),
        )

        /**
         * Resolves the code the same way as fromFailure, but for an ApiResponse error result,
         * reading errorCodeValue directly rather than through a safe call.
         */
        fun <T> fromErrorResult(error: ApiResponse.ErrorResult<T>) = VehicleRentalError(
            message = error.errorMessageValue,
            code = VehicleRentalErrorCode.fromCode(error.errorCodeValue.code),
        )
    }
}
