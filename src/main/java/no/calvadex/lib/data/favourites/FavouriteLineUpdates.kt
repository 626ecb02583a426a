/*
 * DAO extensions that rewrite favourite places: one replaces the whole table with a given list,
 * and the other drops one line favourite from a single place.
 */
package no.calvadex.lib.data.favourites

import androidx.room.Transaction

@Transaction
suspend fun FavouritePlaceV2Dao.replaceAllFavouritePlaces(places: List<FavouritePlaceEntityV2>) {
    deleteAll()
    insertAll(places)
}

@Transaction
suspend fun FavouritePlaceV2Dao.removeLineFavourite(
    favouritePlaceId: String,
    lineFavourite: LineFavourite,
) {
    val favouritePlace = getById(favouritePlaceId)
    // An unknown id leaves the table untouched.
    favouritePlace?.let { place ->
        val updatedLineFavourites =
            place.lineFavourite?.filterNot {
                // A match needs both the line id and the direction text, so the same line running
                // the other way is kept.
                it.line.id == lineFavourite.line.id &&
                    it.line.directionText == lineFavourite.line.directionText
            }
        val updatedFavouritePlace =
            place.copy(
                lineFavourite = updatedLineFavourites,
            )
        delete(updatedFavouritePlace)
        insertAll(listOf(updatedFavouritePlace))
    }
}
