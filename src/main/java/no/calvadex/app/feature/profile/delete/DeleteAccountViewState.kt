/*
 * Starts disabled, not loading and without a dialog; the view model replaces it through copy.
 */
package no.calvadex.app.feature.profile.delete

import no.renbeto.ds.view.dialogs.DialogContent

data class DeleteAccountViewState(
    val isViewEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val dialogState: DialogContent? = null,
)
