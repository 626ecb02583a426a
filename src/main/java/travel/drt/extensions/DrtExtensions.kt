/*
 * Turns traveller and traveller-addition counts into key/count pairs, naming each key as its
 * lowercased type plus "Count"; for example, ADULT with count 2 becomes ("adultCount", 2).
 */
package travel.drt.extensions

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition

fun List<DemandResponsiveTransportTravellerAddition>?.toPlaceCounts(): List<Pair<String, Int>> = this?.mapNotNull { it.toPlaceCountPair() }.orEmpty()

private fun DemandResponsiveTransportTraveller.toCountPair(): Pair<String, Int>? {
    val key = "${travellerType.lowercase()}Count"
    val value = key to count
    // Counts of zero or less are dropped by mapNotNull, and toPlaceCounts turns a null list into
    // an empty one.
    return if (count > 0) value else null
}

private fun DemandResponsiveTransportTravellerAddition.toPlaceCountPair(): Pair<String, Int>? {
    val key = "${travellerAdditionType.lowercase()}Count"
    val value = key to count
    return if (count > 0) value else null
}

fun List<DemandResponsiveTransportTraveller>.toCountPairs(): List<Pair<String, Int>> = mapNotNull { it.toCountPair() }
