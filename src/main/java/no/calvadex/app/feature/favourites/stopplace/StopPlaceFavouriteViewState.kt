/*
 * An immutable snapshot of what the stop-place favourite screen shows. It pairs texts, line items
 * and flags with callbacks for saving, deleting, login, adding line favourites and the end of the
 * button animation.
 */
package no.calvadex.app.feature.favourites.stopplace

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

/**
 * By default there is no dialog and no error, the progress button is idle, and the save button is
 * hidden and not loading.
 */
data class StopPlaceFavouriteViewState(
    val deleteClicked: () -> Unit,
    val description: String,
    val dialogState: DialogContent? = null,
    val lineFavourites: List<ListItem.NormalItem>,
    val generalErrorMessage: String? = null,
    val header: String,
    val onAnimationEnd: (LoadingState) -> Unit,
    val progressButtonState: LoadingState = LoadingState.Default,
    val saveClicked: () -> Unit,
    val topAppBarTitle: String,
    val isExistingFavourite: Boolean,
    val onLoginClicked: () -> Unit,
    val showLoginPrompt: Boolean,
    val onAddLineFavouritesClicked: () -> Unit,
    val showSaveButton: Boolean = false,
    val isLoading: Boolean = false,
)
