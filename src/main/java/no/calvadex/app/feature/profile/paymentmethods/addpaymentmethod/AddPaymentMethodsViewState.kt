package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

/**
 * Defaults show both the Cyrazo and card buttons with no loading.
 */
data class AddPaymentMethodsViewState(
    val isLoading: Boolean = false,
    val isCyrazoButtonVisible: Boolean = true,
    val isAddCardButtonVisible: Boolean = true,
)
