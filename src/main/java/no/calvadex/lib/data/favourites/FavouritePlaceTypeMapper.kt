/*
 * Maps between the local FavouritePlaceType and the API's FavoritePlaceType in both directions.
 */
package no.calvadex.lib.data.favourites

import no.calvadex.lib.api.operations.type.FavoritePlaceType

fun FavouritePlaceType.toApiPlaceType(): FavoritePlaceType {
    // These when expressions are exhaustive over an enum, so a new entry on either side breaks
    // compilation until it is mapped here.
    return when (this) {
        FavouritePlaceType.HOME -> FavoritePlaceType.HOME
        FavouritePlaceType.WORK -> FavoritePlaceType.WORK
        FavouritePlaceType.OTHER -> FavoritePlaceType.OTHER
    }
}

fun FavoritePlaceType.toFavouritePlaceType(): FavouritePlaceType {
    return when (this) {
        FavoritePlaceType.HOME -> FavouritePlaceType.HOME
        FavoritePlaceType.WORK -> FavouritePlaceType.WORK
        FavoritePlaceType.OTHER -> FavouritePlaceType.OTHER
        // An unrecognised API value becomes OTHER, so mapping it back yields OTHER, not UNKNOWN__.
        FavoritePlaceType.UNKNOWN__ -> FavouritePlaceType.OTHER
    }
}
