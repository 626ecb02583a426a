/*
 * Holds one composable lambda that draws PaymentMethodsColumn with fixed inputs: no methods,
 * nothing preferred, both add buttons shown, and callbacks that do nothing.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import androidx.compose.runtime.Composable

private object PaymentlistColumnSingletons {
  val contentLambda: @Composable () -> Unit = {
    PaymentMethodsColumn(
      preferredPaymentMethod = null,
      pickerMethods = emptyList(),
      isLoading = false,
      animateSelection = false,
      isAddCardButtonVisible = true,
      isAddCyrazoButtonVisible = true,
      managedToAddCard = true,
      onMethodSelected = { _, _ -> },
      isWaitingForCardProviderToOpen = { },
    )
  }
}
