/*
 * Models the My Space screen as one immutable data class value, with equality and copy generated
 * by Kotlin.
 */
package no.calvadex.app.feature.peltalin.myspace

import app.departure.MySpaceItem
import no.calvadex.lib.data.place.Place
import no.renbeto.ds.view.dialogs.DialogContent
import app.compose.search.SearchTab
import vellevo.StoredTripResult

/**
 * Only the greeting, tab and places must be given; the defaults mean no items, no dialog, no
 * stored result and no open menus.
 */
data class MySpaceViewState(
    val greeting: String,
    val selectedTab: SearchTab,
    val fromPlace: Place?,
    val toPlace: Place?,
    val items: List<MySpaceItem> = emptyList(),
    val storedTripResult: StoredTripResult? = null,
    val showDeleteSavedTripContextMenu: Boolean = false,
    val showEditFavouritesContextMenu: Boolean = false,
    val dialogState: DialogContent? = null,
)
