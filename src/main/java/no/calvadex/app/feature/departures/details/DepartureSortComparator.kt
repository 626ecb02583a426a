/*
 * Orders estimated calls by ascending time using compareValues, so an earlier call sorts before a
 * later one.
 */
package no.calvadex.app.feature.departures.details

import travel.model.DepartureDetailEstimatedCall

internal class DepartureSortComparator : Comparator<DepartureDetailEstimatedCall> {
    override fun compare(
        o1: DepartureDetailEstimatedCall,
        o2: DepartureDetailEstimatedCall,
    ): Int = compareValues(o1.time, o2.time)
}
