/*
 * Payment methods screen state; isLoading defaults to true so the first frame shows loading.
 */
package no.calvadex.app.feature.profile.paymentmethods

data class ListPaymentMethodsViewState(
    val paymentMethods: List<PaymentMethodItem> = emptyList(),
    val isLoading: Boolean = true,
)
