/*
 * Immutable UI state for the card details screen: loading states for the save and delete buttons,
 * the loaded card, name fields, and an optional dialog.
 */
package no.calvadex.app.feature.profile.carddetails

import no.calvadex.lib.data.payment.model.Card
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

data class CardDetailsViewState(
    val progressButtonState: LoadingState = LoadingState.Default,
    val deleteButtonState: LoadingState = LoadingState.Default,
    val card: Card? = null,
    val customName: String? = "",
    val label: String = "",
    val dialogState: DialogContent? = null,
)
