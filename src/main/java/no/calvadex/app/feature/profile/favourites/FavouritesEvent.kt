/*
 * One-time events the favourites screen acts on: showing an error message, opening search to add a
 * favourite, or editing an address or stop-place favourite.
 */
package no.calvadex.app.feature.profile.favourites

import no.calvadex.lib.data.favourites.FavouritePlace

sealed class FavouritesEvent {
    data object GoToAddFavourites : FavouritesEvent()

    data class Error(
        val errorMessage: String,
    ) : FavouritesEvent()

    data class GoToEditAddressFavourite(
        val favouritePlace: FavouritePlace,
    ) : FavouritesEvent()

    data class GoToEditStopPlaceFavourite(
        val favouritePlace: FavouritePlace,
    ) : FavouritesEvent()
}
