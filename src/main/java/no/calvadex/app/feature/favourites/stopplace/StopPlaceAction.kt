/*
 * A closed set of actions for the stop-place favourite flow. Only OpenAddLineFavourites carries
 * data: the FavouritePlace whose lines are to be added.
 */
package no.calvadex.app.feature.favourites.stopplace

import no.calvadex.lib.data.favourites.FavouritePlace

sealed class StopPlaceAction {
    data object NavigateBack : StopPlaceAction()
    data object OpenLoginFlow : StopPlaceAction()
    data class OpenAddLineFavourites(val place: FavouritePlace) : StopPlaceAction()
    data object Finish : StopPlaceAction()
}
