/*
 * Immutable snapshot of the favourites screen: the raw favourites, two lists of rows, a loading
 * flag that starts true, and an optional dialog.
 */
package no.calvadex.app.feature.profile.favourites

import no.calvadex.lib.data.favourites.FavouritePlace
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

data class FavouritesViewState(
    val favourites: List<FavouritePlace> = emptyList(),
    val placeList: List<ListItem.NormalItem> = emptyList(),
    val stopPlaceList: List<ListItem.NormalItem> = emptyList(),
    val isLoading: Boolean = true,
    val dialogState: DialogContent? = null,
)
