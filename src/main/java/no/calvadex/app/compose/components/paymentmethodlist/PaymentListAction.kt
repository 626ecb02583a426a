/*
 * Models what the payment list sends out: a card confirmation for opening the add-card step, or a
 * PaymentSendState result.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import no.calvadex.lib.data.payment.model.PaymentConfirmation

sealed class PaymentListAction {
  data class LaunchAeraToAddCard(
    val aeraCardSession: PaymentConfirmation.CardConfirmation,
  ) : PaymentListAction()

  data class SendResult(
    val state: PaymentSendState,
  ) : PaymentListAction()
}
