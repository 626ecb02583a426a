package no.calvadex.app.compose.components.paymentmethodlist

import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.profile.paymentmethods.PaymentMethodItem

/**
 * Defaults give an empty, non-loading list with the add-card button shown and the Cyrazo button
 * hidden.
 */
data class PaymentListViewState(
  val managedToAddCard: Boolean = true,
  val isWaitingForCardProviderToOpen: Boolean = false,
  val preferredPaymentMethod: PaymentMethod? = null,
  val isAddCyrazoButtonVisible: Boolean = false,
  val isAddCardButtonVisible: Boolean = true,
  val paymentMethods: List<PaymentMethodItem> = emptyList(),
  val isLoading: Boolean = false,
)
