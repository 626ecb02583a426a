/*
 * Lists the payment methods cases as a closed set of serializable subtypes, so a `when` over them
 * can cover every case.
 */
package no.calvadex.app.feature.profile.paymentmethods

import kotlinx.serialization.Serializable

sealed class PaymentMethodsDirection {

    @Serializable
    data object PaymentMethodsList : PaymentMethodsDirection()

    @Serializable
    data object AddPaymentMethod : PaymentMethodsDirection()

    @Serializable
    data class PaymentMethodCardDetails(val cardId: String) : PaymentMethodsDirection()

    @Serializable
    data object PaymentMethodCyrazoDetails : PaymentMethodsDirection()
}
