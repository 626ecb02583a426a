/*
 * Holds one immutable snapshot of the address-favourite screen: its texts, errors, dialog and
 * button state, plus the callbacks the UI calls on save, delete, edit and animation end.
 */
package no.calvadex.app.feature.favourites.addressfavourite

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

/**
 * If omitted, dialog and errors are null, the button is in its default state and nothing is
 * loading.
 */
data class AddressFavouriteViewState(
    val deleteClicked: () -> Unit,
    val description: String?,
    val descriptionChanged: (String) -> Unit,
    val dialogState: DialogContent? = null,
    val favouritePlaceList: List<ListItem.NormalItem>,
    val isDescriptionInputFieldVisible: Boolean,
    val generalErrorMessage: String? = null,
    val header: String,
    val onAnimationEnd: (LoadingState) -> Unit,
    val placeTypeError: String? = null,
    val progressButtonState: LoadingState = LoadingState.Default,
    val saveClicked: () -> Unit,
    val topAppBarTitle: String,
    val isExistingFavourite: Boolean,
    val isLoading: Boolean = false,
)
