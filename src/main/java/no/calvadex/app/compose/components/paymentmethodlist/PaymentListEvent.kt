/*
 * Models inputs the payment list reacts to: being dismissed, being started, an AeraResult coming
 * back, or a payment method being chosen.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.ui.PaymentMethod

sealed class PaymentListEvent {
  object Dismissed : PaymentListEvent()

  object Started : PaymentListEvent()

  data class AeraResponse(
    val aeraResult: AeraResult,
  ) : PaymentListEvent()

  /**
   * The expiry flag travels with the chosen method instead of being worked out from it here.
   */
  data class SelectPaymentMethod(
    val preferredPaymentMethod: PaymentMethod,
    val isExpired: Boolean,
  ) : PaymentListEvent()
}
