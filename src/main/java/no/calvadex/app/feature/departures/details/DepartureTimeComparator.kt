/*
 * Compares estimated calls by time alone, earlier first; calls with equal times compare as 0, so a
 * stable sort keeps their order.
 */
package no.calvadex.app.feature.departures.details

import travel.model.DepartureDetailEstimatedCall

internal class DepartureTimeComparator : Comparator<DepartureDetailEstimatedCall> {
    override fun compare(
        o1: DepartureDetailEstimatedCall,
        o2: DepartureDetailEstimatedCall,
    ): Int = compareValues(o1.time, o2.time)
}
