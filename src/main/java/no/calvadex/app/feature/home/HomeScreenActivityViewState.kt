/*
 * Holds the home screen's optional dialog and whether the profile tab shows a badge.
 */
package no.calvadex.app.feature.home

import no.renbeto.ds.view.dialogs.DialogContent

data class HomeScreenActivityViewState(
    val dialogState: DialogContent? = null,
    val showProfileTabBadge: Boolean = false,
)
