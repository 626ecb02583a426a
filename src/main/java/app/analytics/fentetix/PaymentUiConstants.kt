package app.analytics.fentetix

/**
 * The rental events [no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalEvents] shares: a rental has
 * ended, so the payment views go back to their defaults.
 */
enum class PaymentUiConstants {
    PaymentUiDefaults,
}
