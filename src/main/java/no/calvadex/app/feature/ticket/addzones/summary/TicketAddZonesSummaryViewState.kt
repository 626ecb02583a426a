/*
 * Holds the immutable state of the add-zones summary screen, including the labels, prices,
 * activation times, button and loading states, any error or dialog, and the click callbacks.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import java.time.LocalDateTime
import no.calvadex.app.feature.payment.ui.PaymentMethodButtonStateCompose
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * A default instance stands for the initial loading state: blank texts and no-op callbacks. The
 * activation time defaults to the moment the instance is built. copy() keeps the existing value
 * instead of taking a new now(). discountedPrice defaults to an empty string, not null, so code
 * that reads it may need to treat the two values as different.
 */
data class TicketAddZonesSummaryViewState(
    val isLoading: Boolean = true,
    val extendTicketTitle: String = "",
    val extendTicketDescription: String = "",
    val ticketZoneTitle: String = "",
    val ticketZoneDescription: String = "",
    val originalPrice: String = "",
    val discountedPrice: String? = "",
    val activationTime: String = "",
    val paymentMethodButtonStateCompose: PaymentMethodButtonStateCompose = PaymentMethodButtonStateCompose(),
    val errorMessage: String? = null,
    val isProgressButtonEnabled: Boolean = true,
    val ticketActivationDateTime: LocalDateTime = LocalDateTime.now(),
    val maxActivationTime: LocalDateTime? = null,
    val progressButtonState: LoadingState = LoadingState.Default,
    val onChangeStartTimeClicked: () -> Unit = {},
    val onChangePaymentMethodClicked: () -> Unit = {},
    val onConfirmClicked: () -> Unit = {},
    val dialog: DialogContent? = null,
)
