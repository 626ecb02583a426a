/*
 * Immutable screen state: the dialog to show or null, the shared busy flag, and the progress
 * button's state.
 */
package no.calvadex.app.feature.updateagreement

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

data class AgreementUpdateViewState(
    val dialogState: DialogContent? = null,
    val isLoading: Boolean = false,
    val progressButtonState: LoadingState = LoadingState.Default,
)
