package no.calvadex.lib.data.storetrip

import vellevo.StoreTrip

internal class TripDescendingComparator : Comparator<StoreTrip> {

    /**
     * Arguments are swapped, so larger sortKey values come first.
     */
    override fun compare(
        o1: StoreTrip,
        o2: StoreTrip
    ): Int = compareValues(
        o2.summary.sortKey,
        o1.summary.sortKey
    )
}
