/*
 * Lists the rental error codes the app distinguishes, each paired with the exact code string the
 * API sends, and resolves an incoming string back to its constant.
 */
package no.calvadex.lib.data.vehiclerental.model

enum class VehicleRentalErrorCode(val code: String) {
    OutsideParkingZone(code = "OUTSIDE_PARKING_ZONE_ERROR"),
    InsideNoParkingZone(code = "INSIDE_NO_PARKING_ZONE_ERROR"),
    OutsideBusinessZone(code = "OUTSIDE_BUSINESS_ZONE_ERROR"),
    VehicleNotRentable(code = "VEHICLE_NOT_RENTABLE_ERROR"),
    VehicleNotAvailable(code = "VEHICLE_NOT_AVAILABLE_ERROR"),
    VehicleNotReachable(code = "VEHICLE_NOT_REACHABLE_ERROR"),
    StationClosed(code = "DOCKGROUP_CLOSED_ERROR"),
    StationUnavailable(code = "DOCKGROUP_UNAVAILABLE_ERROR"),
    MaxPenaltyPointReached(code = "MAX_PENALTY_POINTS_REACHED_ERROR"),
    OutsideOperatingHours(code = "OUTSIDE_OPERATING_HOURS_ERROR"),
    AlreadyStartingRentalError(code = "ALREADY_STARTING_RENTAL_ERROR"),
    AlreadyHasRunningRentalError(code = "ALREADY_HAS_RUNNING_RENTAL_ERROR"),
    ClientVersionNotSupportedError(code = "CLIENT_VERSION_NOT_SUPPORTED_ERROR"),
    AlreadyEndingRentalError(code = "ALREADY_ENDING_RENTAL_ERROR"),
    NoResponse(code = "NO_RESPONSE"),
    PaymentError(code = "PAYMENT_ERROR"),
    Other(code = ""),

    ;

    companion object {
        /**
         * Scans entries in declaration order for an exact, case-sensitive match. Null or any
         * unmatched string returns Other, so PAYMENT_ERROR gives PaymentError while payment_error
         * in lower case gives Other.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: Other
    }
}
