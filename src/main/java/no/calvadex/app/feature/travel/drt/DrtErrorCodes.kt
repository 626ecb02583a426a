package no.calvadex.app.feature.travel.drt

/** The error codes of on-demand offers that get their own modal. */
object DrtErrorCodes {
    const val DOUBLE_BOOKING_CODE = "DOUBLE_BOOKING"
    const val INELIGIBLE_LOCATION_CODE = "INELIGIBLE_LOCATION"
}
