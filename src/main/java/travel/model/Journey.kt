package travel.model

import location2.GeoPoint

/**
 * A service journey with its stops in order and, when known, the positions its line passes.
 */
data class Journey(
    val id: String,
    val lineId: String,
    val lineColor: ThemeColor,
    val primaryColor: ThemeColor?,
    val secondaryColor: ThemeColor?,
    val stops: List<JourneyStop>,
    val positions: List<GeoPoint>?,
    val isCancelled: Boolean,
) {
    val isFirstStopCancelled: Boolean
        get() = stops.firstOrNull()?.state == DepartureStatus.Cancelled

    val isLastStopCancelled: Boolean
        get() = stops.lastOrNull()?.state == DepartureStatus.Cancelled
}
