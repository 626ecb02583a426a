/*
 * Sorts favourite places by their type's enum ordinal; since sortedWith is stable, same-type
 * places keep their order.
 */
package no.calvadex.app.feature.search.results

import no.calvadex.lib.data.favourites.FavouritePlace

internal class FavouriteTypeSortComparator : Comparator<FavouritePlace> {
    override fun compare(
        o1: FavouritePlace,
        o2: FavouritePlace,
    ): Int = compareValues(o1.type.ordinal, o2.type.ordinal)
}
