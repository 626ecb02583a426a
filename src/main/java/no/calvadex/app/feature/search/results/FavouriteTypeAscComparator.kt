/*
 * Orders favourite places by the declaration order of their type enum, lowest ordinal first.
 */
package no.calvadex.app.feature.search.results

import no.calvadex.lib.data.favourites.FavouritePlace

internal class FavouriteTypeAscComparator : Comparator<FavouritePlace> {
    override fun compare(
        o1: FavouritePlace,
        o2: FavouritePlace,
    ): Int = compareValues(o1.type.ordinal, o2.type.ordinal)
}
