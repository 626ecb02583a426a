package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites

import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.lib.data.place.Place

/**
 * One-off UI events emitted by the favourites view model and handled by MySpaceFavouritesContent.
 */
sealed class MySpaceFavouritesEvent {
    /**
     * @param errorMessage the actual error message, will be visible to the user.
     */
    data class ShowErrorMessage(val errorMessage: String) : MySpaceFavouritesEvent()

    /**
     * @param favouriteRoute the route to pass to a new instance of the favourites activity to continue navigation there.
     */
    data class GoToFavourites(val favouriteRoute: FavouritesRoute) : MySpaceFavouritesEvent()

    /**
     * Opens search to add a new favourite. It carries no data.
     */
    data object GoToAddFavourite : MySpaceFavouritesEvent()

    /**
     * Ask the context to launch the search activity with the provided place as to and focus the from field.
     * @param toPlace a place to use as the "to" for the search
     */
    data class AskForFromPlace(val toPlace: Place) : MySpaceFavouritesEvent()
}
