/*
 * Models the result of sending a payment choice: empty, idle, loading, an error, or a method that
 * is expired, clicked or accepted.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import no.calvadex.app.feature.payment.ui.PaymentMethod

sealed class PaymentSendState {
  object Empty : PaymentSendState()

  object Idle : PaymentSendState()

  object Loading : PaymentSendState()

  /**
   * The message is nullable, so an error can carry no text.
   */
  data class Error(
    val message: String?,
  ) : PaymentSendState()

  data class ExpiredCard(
    val preferredPaymentMethod: PaymentMethod,
  ) : PaymentSendState()

  data class OnCardClicked(
    val preferredPaymentMethod: PaymentMethod,
  ) : PaymentSendState()

  data class Success(
    val preferredPaymentMethod: PaymentMethod,
  ) : PaymentSendState()
}
