/*
 * Immutable screen state: amount strings, optional error text and the progress button's loading
 * state.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

import no.renbeto.ds.view.buttons.LoadingState

data class TicketCancelViewState(
    val restAmount: String,
    val feeAmount: String,
    val refundableAmount: String,
    val errorMessage: String? = null,
    val progressButtonState: LoadingState = LoadingState.Default
)
