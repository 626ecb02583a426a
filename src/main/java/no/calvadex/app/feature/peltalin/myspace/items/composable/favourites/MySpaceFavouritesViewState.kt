/*
 * View state for favourites: nested item lists and an optional dialog, both null by default.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites

import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

data class MySpaceFavouritesViewState(
    val favouritesLists: List<List<ListItem.NormalItem>>? = null,
    val dialogState: DialogContent? = null,
)
