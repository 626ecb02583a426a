package no.calvadex.lib.data.storetrip

import vellevo.StoredTripResult

internal class TripDescendingComparator : Comparator<StoredTripResult> {

    /**
     * Arguments are swapped, so later departure times come first.
     */
    override fun compare(
        o1: StoredTripResult,
        o2: StoredTripResult
    ): Int = compareValues(
        o2.tripSummary.aimedDepartureTime,
        o1.tripSummary.aimedDepartureTime
    )
}
