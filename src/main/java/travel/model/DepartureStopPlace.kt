/*
 * Holds a stop place's situations and departure groups; + merges two values by concatenating each
 * list in order.
 */
package travel.model

import no.calvadex.lib.data.situation.Situation

data class DepartureStopPlace(
    val stopPlaceSituations: List<Situation>,
    val departureGroupsList: List<DepartureGroup>,
) {
    operator fun plus(value: DepartureStopPlace?): DepartureStopPlace {
        // A null operand returns this value unchanged.
        if (value == null) return this
        return DepartureStopPlace(
            stopPlaceSituations = stopPlaceSituations.plus(value.stopPlaceSituations),
            departureGroupsList = departureGroupsList.plus(value.departureGroupsList),
        )
    }
}
