/*
 * Immutable UI state for changing a ticket plan's payment method; every field defaults to null or
 * LoadingState.Default.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.paymentmethodchangecard

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

data class TicketPlanChangePaymentMethodViewState(
    val preferredCardId: String? = null,
    val dialog: DialogContent? = null,
    val primaryButtonState: LoadingState = LoadingState.Default,
    val errorMessage: String? = null,
)
