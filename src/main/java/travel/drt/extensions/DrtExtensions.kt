package travel.drt.extensions

import no.calvadex.lib.data.drt.model.Addition
import no.calvadex.lib.data.drt.model.DrtStop

/**
 * A null list gives an empty result. Types whose count is zero or below are left out.
 */
fun List<Addition>?.toPlaceCounts(): List<Pair<String, Int>> = this?.mapNotNull { it.toPlaceCountPair() }.orEmpty()

private fun DrtStop.toCountPair(): Pair<String, Int>? {
    // The whole type is lowercased, so type "SEAT" gives the key "seatCount".
    val key = "${type.lowercase()}Count"
    val value = key to count
    return if (count > 0) value else null
}

private fun Addition.toPlaceCountPair(): Pair<String, Int>? {
    val key = "${type.lowercase()}Count"
    val value = key to count
    return if (count > 0) value else null
}

fun List<DrtStop>.toCountPairs(): List<Pair<String, Int>> = mapNotNull { it.toCountPair() }
