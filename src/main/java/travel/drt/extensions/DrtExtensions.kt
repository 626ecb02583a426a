package travel.drt.extensions

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller as DrtStop
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition as Addition

/**
 * A null list gives an empty result. Types whose count is zero or below are left out.
 */
fun List<Addition>?.toPlaceCounts(): List<Pair<String, Int>> = this?.mapNotNull { it.toPlaceCountPair() }.orEmpty()

private fun DrtStop.toCountPair(): Pair<String, Int>? {
    // The whole type is lowercased, so type "SEAT" gives the key "seatCount".
    val key = "${travellerType.lowercase()}Count"
    val value = key to count
    return if (count > 0) value else null
}

private fun Addition.toPlaceCountPair(): Pair<String, Int>? {
    val key = "${travellerAdditionType.lowercase()}Count"
    val value = key to count
    return if (count > 0) value else null
}

fun List<DrtStop>.toCountPairs(): List<Pair<String, Int>> = mapNotNull { it.toCountPair() }
