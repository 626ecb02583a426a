/*
 * Input events from the view; the only one carries the payment list's state.
 */
package no.calvadex.app.feature.payment.ui

import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState

sealed class ViewEvent {
    data class OnResultFromList(val paymentListCardState: PaymentSendState) : ViewEvent()
}
