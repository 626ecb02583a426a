/*
 * Immutable state for the agreement screen; only body and isLoading lack defaults, so callers must
 * always supply them.
 */
package no.calvadex.app.feature.authentication.agreements

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

data class AcceptAgreementViewState(
    val body: String,
    val dialogState: DialogContent? = null,
    val isLoading: Boolean,
    val progressButtonState: LoadingState = LoadingState.Default,
    val showErrorState: Boolean = false,
)
