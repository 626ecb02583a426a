/*
 * Describes each journey stop row as either the current stop, with its count of stops to the
 * selected one, or an intermediate stop with a passed flag.
 */
package no.calvadex.app.feature.departures.details.journeystops

sealed class JourneyStopState(
    val selected: Boolean,
) {
    data class CurrentStop(
        val isSelectedStop: Boolean,
        val isBeforeSelectedStop: Boolean,
        val nrOfStopsTillSelectedStop: Int,
    ) : JourneyStopState(isSelectedStop)

    data class IntermediateStop(
        val isSelectedStop: Boolean,
        val passed: Boolean,
    ) : JourneyStopState(isSelectedStop)
}
